package com.peldenia.pt.new_virus;

/**
 * 录制采样视频的提示框。HivSuccessActivity 现在自己录像，只用它的类名作日志标签
 */
public class TestVideoDialog {
}

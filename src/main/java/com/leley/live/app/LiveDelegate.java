/*
 * Eager singleton entry point of the video module. It starts VideoPlayActivity with the given
 * string under EXTRA_ID, and that screen parses the string as the URI to play.
 */
package com.leley.live.app;

import android.content.Context;
import android.content.Intent;

import com.leley.live.ui.VideoPlayActivity;

/**
 * 直播 / 视频模块的入口
 */
public class LiveDelegate {

    private static final LiveDelegate DELEGATE = new LiveDelegate();

    public static LiveDelegate getDelegate() {
        return DELEGATE;
    }

    /**
     * 播放视频，id 为视频地址
     */
    public void startVideoPlayActivityWithId(Context context, String id) {
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra(VideoPlayActivity.EXTRA_ID, id));
    }
}

/*
 * Returns the single fixed photo file, pic.jpg in the app's private files directory.
 */
package com.peldenia.pt.facePrint.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 拍照保存的图片文件
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}

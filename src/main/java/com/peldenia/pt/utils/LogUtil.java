/*
 * Debug logging that writes to Logcat only while Config.IS_PRINT_LOG is true.
 */
package com.peldenia.pt.utils;

import android.util.Log;

import com.peldenia.pt.commons.Config;

public class LogUtil {

    public static void d(String tag, String msg) {
        if (Config.IS_PRINT_LOG) {
            Log.d(tag, msg);
        }
    }
}

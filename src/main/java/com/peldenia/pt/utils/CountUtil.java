/*
 * Keeps a counter per event name in a private SharedPreferences file named event_count, adding one
 * to the stored int on each call.
 */
package com.peldenia.pt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 事件计数：每个事件名在本地累计一次
 */
public class CountUtil {

    private static final CountUtil INSTANCE = new CountUtil();

    public static CountUtil getInstance() {
        return INSTANCE;
    }

    public void OnEventCount(Context context, String event) {
        SharedPreferences sp = context.getSharedPreferences("event_count", Context.MODE_PRIVATE);
        // An event with no stored value starts from 0, so the first call stores 1.
        sp.edit().putInt(event, sp.getInt(event, 0) + 1).apply();
    }
}

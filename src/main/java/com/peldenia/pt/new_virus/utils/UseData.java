/*
 * Stores any object as Gson JSON under a caller-given key in the private use_data preferences
 * file, and reads it back into a given class.
 */
package com.peldenia.pt.new_virus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peldenia.pt.PTApplication;

/**
 * 以 JSON 保存对象，按键读取
 */
public class UseData {

    private static final String NAME = "use_data";

    public static void setData(Context context, Object data, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        // A null object removes the key, so getData returns null for that key afterwards.
        if (data == null) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(data));
        }
        // commit writes synchronously, so a read made right after this call sees the new value.
        editor.commit();
    }

    public static <T> T getData(String key, Class<T> type) {
        String json = PTApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}

/*
 * Reads and writes strings in a private preferences file named by NAME. Missing keys read as empty
 * strings, and putString commits synchronously, returning whether the write succeeded.
 */
package dt.peldenia.com.basemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }
}

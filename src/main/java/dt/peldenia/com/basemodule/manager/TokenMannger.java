/*
 * Stores a token and phone number in a private preferences file and reads the app's version code.
 * One instance serves each application context, and it is replaced when a call passes a different
 * application context.
 */
package dt.peldenia.com.basemodule.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 保存登录返回的 token 和手机号
 */
public class TokenMannger {

    private static TokenMannger instance;

    private final Context context;
    private final SharedPreferences sp;

    private TokenMannger(Context context) {
        // Holds the application context rather than the caller's, so the static instance never
        // keeps an activity alive.
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    public static synchronized TokenMannger getInstance(Context context) {
        // Compares by identity, so only the same application context object reuses the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TokenMannger(context);
        }
        return instance;
    }

    public void save(String token, String phone) {
        // commit() writes synchronously and blocks the caller until the values are stored.
        sp.edit().putString("token", token).putString("phone", phone).commit();
    }

    public String getToken() {
        // Missing values read as empty strings, never null.
        return sp.getString("token", "");
    }

    public String getPhone() {
        return sp.getString("phone", "");
    }

    public String getVersionCode() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields "0" instead of an exception.
            return "0";
        }
    }
}

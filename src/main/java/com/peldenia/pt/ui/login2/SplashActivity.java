/*
 * Launch screen. It goes straight to the main screen when the cached privacy flag equals "1", and
 * otherwise opens the privacy dialog. The current instance is exposed through a public static
 * field so that enter can be called on it.
 */
package com.peldenia.pt.ui.login2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peldenia.pt.ui.MainActivity;
import com.peldenia.pt.ui.PrivacyDialog;
import com.peldenia.pt.util.ACache;

/**
 * 启动页：未同意隐私政策时先显示隐私弹框，同意后进入首页
 */
public class SplashActivity extends AppCompatActivity {

    public static SplashActivity splashActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActivity = this;
        if ("1".equals(ACache.get(this).getAsString("user_privacy_status"))) {
            enter();
        } else {
            startActivity(new Intent(this, PrivacyDialog.class));
        }
    }

    public void enter() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so a newer
        // instance's reference is not dropped.
        if (splashActivity == this) {
            splashActivity = null;
        }
    }
}

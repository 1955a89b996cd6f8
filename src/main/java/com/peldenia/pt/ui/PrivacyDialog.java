/*
 * Consent screen run as an activity; its layout is bound with ButterKnife, and four text views
 * send their clicks to one handler. Declining ends the whole process. Accepting records the
 * consent flag in ACache and, when SplashActivity holds a static instance, initialises the
 * application and lets the splash continue before this screen closes. The other two links leave
 * this screen open and start the service agreement or privacy policy page on top of it; the
 * service link also counts an analytics event.
 */
package com.peldenia.pt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldenia.pt.PTApplication;
import com.peldenia.pt.R;
import com.peldenia.pt.ui.login2.SplashActivity;
import com.peldenia.pt.ui.user.RegistDZXYActivity;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.CountUtil;

public class PrivacyDialog extends AppCompatActivity {

    @BindView(R.id.dialog_service)
    TextView dialogService;
    @BindView(R.id.dialog_privacy)
    TextView dialogPrivacy;
    @BindView(R.id.dialog_no)
    TextView dialogNo;
    @BindView(R.id.dialog_yes)
    TextView dialogYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.dialog_no, R.id.dialog_yes, R.id.dialog_service, R.id.dialog_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_no:
                System.exit(0);
                break;
            case R.id.dialog_yes:
                // The flag is stored under user_privacy_status as "1" before anything else runs,
                // so it is written even when no splash instance is waiting.
                ACache.get(this).put("user_privacy_status","1");
                // Without a held splash instance, neither the application init nor enter() runs;
                // the screen only records consent and closes.
                if (SplashActivity.splashActivity != null) {
                    PTApplication.getInstance().init();
                    SplashActivity.splashActivity.enter();
                }
                finish();
                break;
            case R.id.dialog_service:
                CountUtil.getInstance().OnEventCount(this,"base_service_protocol");
                Intent intent = new Intent();
                intent.setClass(this, RegistDZXYActivity.class);
                startActivity(intent);
                break;
            case R.id.dialog_privacy:
                Intent privacy = new Intent(PrivacyDialog.this,UserPrivacyActivity.class);
                startActivity(privacy);
                break;
        }
    }
}

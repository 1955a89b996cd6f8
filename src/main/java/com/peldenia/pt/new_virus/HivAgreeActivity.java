/*
 * Shows a notice page in a WebView with two buttons, and either button simply closes the screen.
 */
package com.peldenia.pt.new_virus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldenia.pt.R;
import com.peldenia.pt.commons.Config;

public class HivAgreeActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.dialog_no)
    TextView dialogNo;
    @BindView(R.id.dialog_yes)
    TextView dialogYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_agree);
        ButterKnife.bind(this);
        // The page address goes through Config.formUrl before it is loaded.
        webView.loadUrl(Config.formUrl("http://static.example/privacy-policy/aids-know.html"));
    }

    /**
     * Both choices only finish and neither calls setResult, so the caller cannot tell which button
     * was pressed.
     */
    @OnClick({R.id.dialog_no, R.id.dialog_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_no://未知悉
                finish();
                break;
            case R.id.dialog_yes://已知悉
                finish();
                break;
        }
    }
}

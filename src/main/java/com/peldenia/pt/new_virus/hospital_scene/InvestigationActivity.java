/*
 * Shows four stored values, each read once in onCreate from the file under its own key. Nothing is
 * written, and the values refresh only when the screen is recreated.
 */
package com.peldenia.pt.new_virus.hospital_scene;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.utils.FileUtils;

/**
 * 流行病学调查的登记信息：调查填写的姓名、身份证号、医院和扫到的就诊卡号（都从保存它们的文件读出）
 */
public class InvestigationActivity extends BaseTextActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the text views below are looked up.
        setContentView(R.layout.activity_investigation);
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_investigation_title));
        // The back arrow acts like the system back key.
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_investigation_name)).setText(FileUtils.readFileData(this, "调查名字"));
        ((TextView) findViewById(R.id.tv_investigation_id)).setText(FileUtils.readFileData(this, "调查身份证号"));
        ((TextView) findViewById(R.id.tv_investigation_hospital)).setText(FileUtils.readFileData(this, "医院id"));
        ((TextView) findViewById(R.id.tv_investigation_card)).setText(FileUtils.readFileData(this, "就诊卡号"));
    }

    /**
     * The layout comes from setContentView in onCreate, so this hook supplies none.
     */
    @Override
    protected View setMyContentView() {
        return null;
    }
}

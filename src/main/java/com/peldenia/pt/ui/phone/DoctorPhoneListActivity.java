/*
 * Doctor list screen. It is opened through three static starters that all go through one private
 * start method, which packs id, title and description into Intent extras. initView reads them back
 * to set the action bar title, an optional zone-number line and a description line.
 */
package com.peldenia.pt.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 医生列表：电话咨询、图文咨询或某个专区（显示专区编号和介绍）
 */
public class DoctorPhoneListActivity extends BaseActionBarActivity {

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DESCRIPTION = "description";

    public static void startRlPhoneListActivity(Context context, String id) {
        // The phone and text starters pass a fixed title and a null description, so the
        // description view is given null text.
        start(context, id, "电话咨询", null);
    }

    public static void startTextListActivity(Context context, String id) {
        start(context, id, "图文咨询", null);
    }

    public static void startSpecialAreaActivity(Context context, String id, String title, String description) {
        start(context, id, title, description);
    }

    private static void start(Context context, String id, String title, String description) {
        context.startActivity(new Intent(context, DoctorPhoneListActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DESCRIPTION, description));
    }

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_doctor_list, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String id = getIntent().getStringExtra(EXTRA_ID);
        // The zone-number line is written only when a non-empty id was passed. Otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(id)) {
            ((TextView) findViewById(R.id.doctor_list_id)).setText("专区编号：" + id);
        }
        ((TextView) findViewById(R.id.doctor_list_description)).setText(getIntent().getStringExtra(EXTRA_DESCRIPTION));
    }
}

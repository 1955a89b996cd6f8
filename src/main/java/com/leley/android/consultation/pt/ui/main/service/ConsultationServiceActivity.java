/*
 * Opens the consultation-service screen: startActivityByParams launches it with no extras, and the
 * base class puts an empty content view under a bar titled 会诊服务.
 */
package com.leley.android.consultation.pt.ui.main.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 会诊服务
 */
public class ConsultationServiceActivity extends BaseActionBarActivity {

    public static void startActivityByParams(Context context) {
        context.startActivity(new Intent(context, ConsultationServiceActivity.class));
    }

    @Override
    protected View setMyContentView() {
        return new View(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("会诊服务");
    }
}

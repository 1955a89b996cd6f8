/*
 * Service-agreement screen that shows an empty View as its content and only sets the action bar
 * title.
 */
package com.peldenia.pt.ui.user;

import android.view.View;

import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 服务协议
 */
public class RegistDZXYActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return new View(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("服务协议");
    }
}

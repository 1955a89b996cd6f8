/*
 * Policy screen that sets the action bar title to 隐私政策 and uses an empty plain View as its
 * content, so only the title shows.
 */
package com.peldenia.pt.ui;

import android.view.View;

import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 隐私政策
 */
public class UserPrivacyActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return new View(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("隐私政策");
    }
}

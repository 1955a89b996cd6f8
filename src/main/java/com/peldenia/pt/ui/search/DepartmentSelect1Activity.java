/*
 * Doctor-search screen. Its content is an empty View and initView only sets the title. start
 * launches it with a boolean stored under the public EXTRA_SELECT key.
 */
package com.peldenia.pt.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 找医生
 */
public class DepartmentSelect1Activity extends BaseActionBarActivity {

    public static final String EXTRA_SELECT = "select";

    public static void start(Context context, boolean select) {
        context.startActivity(new Intent(context, DepartmentSelect1Activity.class).putExtra(EXTRA_SELECT, select));
    }

    @Override
    protected View setMyContentView() {
        return new View(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("找医生");
    }
}

/*
 * Wraps the back button, title and right-hand menu of layout_bar, as found in an activity's
 * current content.
 */
package com.leley.base.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peldenia.pt.R;

/**
 * 界面布局中的标题栏（layout_bar）：返回、标题和右侧菜单
 */
public class Bar {

    private final View back;
    private final TextView title;
    private final TextView menu;

    /**
     * Call only after setContentView with a layout that has these ids; otherwise the fields are
     * null and the setters below throw.
     */
    public Bar(Activity activity) {
        back = activity.findViewById(R.id.bar_back);
        title = (TextView) activity.findViewById(R.id.bar_title);
        menu = (TextView) activity.findViewById(R.id.bar_menu);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setMenu(String text, View.OnClickListener listener) {
        menu.setText(text);
        // The menu becomes visible only once text is given, and nothing here hides it again.
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(listener);
    }
}

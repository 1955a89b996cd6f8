/*
 * Lets a screen with the inherited title bar show a text button on its right; setting the text
 * also makes rightView visible.
 */
package com.peldenia.pt.base;

import android.view.View;

/**
 * 标题栏右侧带文字按钮的界面
 */
public abstract class BaseTextActionBarActivity extends BaseActionBarActivity {

    public void setMyTextViewRight(String text) {
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
    }
}

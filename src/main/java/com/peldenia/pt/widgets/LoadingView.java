/*
 * Stacks a default spinner above a message line, both centred in a vertical layout. The message
 * line is hidden when the text set is null or empty, so only the spinner shows.
 */
package com.peldenia.pt.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 居中的加载圈和一行提示文字
 */
public class LoadingView extends LinearLayout {

    private final TextView messageView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        messageView = new TextView(context);
        addView(messageView);
    }

    /**
     * Until the first call the message view is visible but empty, because the constructor never
     * sets its visibility.
     */
    public void setLoadingMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}

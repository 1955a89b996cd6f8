/*
 * Horizontal step bar that keeps step names and done flags in two parallel lists. It rebuilds all
 * child views from scratch on each add or setCheckedPosition. Each step gets an equal-width column
 * with a circular dot over its name, and the dot shows either the step number or a check mark.
 */
package com.peldenia.pt.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldenia.pt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测步骤条：每一步一个序号圆点和名称，当前步骤及之前的步骤为主题色，之后的为灰色。
 * 标为已完成的步骤在圆点里显示 ✓
 */
public class ProcessView extends LinearLayout {

    /**
     * add always appends to steps and done together, so index i in one list matches index i in the
     * other.
     */
    private final List<String> steps = new ArrayList<>();
    private final List<Boolean> done = new ArrayList<>();
    /**
     * Starts at 0, so the first step added is highlighted. The value is not range-checked: a value
     * past the end highlights every step, and a negative value highlights none.
     */
    private int checkedPosition = 0;

    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
    }

    /**
     * 加一步
     */
    public void add(String step) {
        add(step, false);
    }

    /**
     * 加一步，isDone 为 true 时该步显示为已完成
     */
    public void add(String step, boolean isDone) {
        steps.add(step);
        done.add(isDone);
        refresh();
    }

    /**
     * 当前步骤，从 0 开始
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        refresh();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * 当前步骤的名称，没有步骤时为 null
     */
    public String getCheckedStep() {
        // Returns null both when there are no steps and when the position is out of range.
        return checkedPosition >= 0 && checkedPosition < steps.size() ? steps.get(checkedPosition) : null;
    }

    private void refresh() {
        // Removes all old children first, so each step appears only once after a rebuild.
        removeAllViews();
        int checkedColor = getResources().getColor(R.color.theme_color);
        int normalColor = getResources().getColor(R.color.gray_9);
        for (int i = 0; i < steps.size(); i++) {
            // For example, with four steps and checkedPosition 1, the first two steps use the
            // theme color and the last two are gray.
            int color = i <= checkedPosition ? checkedColor : normalColor;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView dot = new TextView(getContext());
            dot.setGravity(Gravity.CENTER);
            dot.setTextColor(getResources().getColor(R.color.white));
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dot.setText(done.get(i) ? "✓" : String.valueOf(i + 1));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            dot.setBackgroundDrawable(circle);
            item.addView(dot, new LayoutParams(dp(22), dp(22)));

            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setTextColor(color);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setText(steps.get(i));
            LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp(4);
            item.addView(name, nameParams);

            // Zero width with weight 1 splits the bar's width equally among the steps.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private int dp(float value) {
        // applyDimension returns a float that is truncated here, whereas DensityUtil.dp2px rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

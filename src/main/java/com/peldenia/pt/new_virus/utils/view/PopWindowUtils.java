/*
 * Inflates a layout into a PopupWindow anchored on the activity's decor view and returns it, so
 * the caller can find views and dismiss it. The window is either full-screen and centred, or
 * full-width at the bottom.
 */
package com.peldenia.pt.new_virus.utils.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在界面上弹出布局，返回 PopupWindow，内容用 getContentView() 取
 */
public class PopWindowUtils {

    /**
     * 铺满界面、居中显示的弹窗；点外面和返回键都不会关闭，只能由弹窗里的按钮 dismiss
     */
    public static PopupWindow showCENTERNotDismiss(Activity activity, int layoutId) {
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // The final false makes the window non-focusable, so the back key goes to the activity
        // rather than to the popup.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * 从底部弹出的弹窗；outsideDismiss 为 true 时点外面或按返回键关闭
     */
    public static PopupWindow showBottom(Activity activity, int layoutId, boolean outsideDismiss) {
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // The focusable flag follows outsideDismiss. With true the popup takes the back key and
        // closes on it; the height wraps the inflated content.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, outsideDismiss);
        if (outsideDismiss) {
            // 有背景时点外面才会关闭
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        popupWindow.setOutsideTouchable(outsideDismiss);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}

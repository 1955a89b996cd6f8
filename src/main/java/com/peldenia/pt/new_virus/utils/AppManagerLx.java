/*
 * Process-wide singleton that keeps a stack of activities so the whole group can be closed at once
 * with finishAllActivity.
 */
package com.peldenia.pt.new_virus.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 检测流程中的界面栈：进入检测倒计时时，之前加入的身份认证、设备绑定、采样界面一起关闭
 */
public class AppManagerLx {

    private static AppManagerLx instance;

    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Synchronized so two threads cannot both see null and create two instances.
     */
    public static synchronized AppManagerLx getInstance() {
        if (instance == null) {
            instance = new AppManagerLx();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 关闭栈里所有还没关闭的界面并清空
     */
    public void finishAllActivity() {
        // Skips entries that are already finishing, so finish() is not called twice. The stack
        // holds strong references until the clear below runs.
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public int getActivitySize() {
        return activityStack.size();
    }
}

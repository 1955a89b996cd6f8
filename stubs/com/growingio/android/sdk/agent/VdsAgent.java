/*
 * Stand-in for GrowingIO's VdsAgent (the analytics SDK is not served here). It records nothing;
 * the calls that show a toast or a dialog really show them, as the app relies on that.
 */
package com.growingio.android.sdk.agent;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAlertDialogBuilder(android.app.AlertDialog.Builder builder) {
        builder.show();
    }

    public static void showAlertDialogBuilder(android.support.v7.app.AlertDialog.Builder builder) {
        builder.show();
    }
}

/*
 * Stand-in for kongzue dialog v2's select dialog (the library is not served here): a platform
 * AlertDialog with the two buttons.
 */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    public static AlertDialog show(Context context, String title, String content,
                                   String okButtonText, DialogInterface.OnClickListener onOkButtonClickListener,
                                   String cancelButtonText, DialogInterface.OnClickListener onCancelButtonClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(okButtonText, onOkButtonClickListener)
                .setNegativeButton(cancelButtonText, onCancelButtonClickListener)
                .show();
    }
}

/*
 * Stand-in for kongzue dialog v2's message dialog (the library is not served here): a platform
 * AlertDialog with one button.
 */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog {

    public static AlertDialog show(Context context, String title, String content, String buttonText,
                                   DialogInterface.OnClickListener onOkButtonClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonText, onOkButtonClickListener)
                .show();
    }
}

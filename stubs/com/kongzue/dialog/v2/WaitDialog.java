/*
 * Stand-in for kongzue dialog v2's wait dialog (the library is not served here): a platform
 * ProgressDialog with the tip; dismiss() closes the one showing.
 */
package com.kongzue.dialog.v2;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog {

    private static ProgressDialog showing;

    public static void show(Context context, String tip) {
        dismiss();
        showing = ProgressDialog.show(context, null, tip, true, false);
    }

    public static void dismiss() {
        if (showing != null && showing.isShowing()) {
            showing.dismiss();
        }
        showing = null;
    }
}

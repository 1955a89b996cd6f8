/*
 * Two toast helpers: makeText shows each message independently, while makeTextOnceShow keeps the
 * last toast in a static field and cancels it before showing the next one.
 */
package dt.peldenia.com.basemodule.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast onceToast;

    public static void makeText(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 同一时间只显示一个：新的提示替换正在显示的那个
     */
    public static void makeTextOnceShow(Context context, String msg) {
        if (onceToast != null) {
            onceToast.cancel();
        }
        // Built with the application context so the static field never holds an activity.
        onceToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        onceToast.show();
    }
}

/*
 * Stand-in for kongzue dialog v2's settings (the library is not served here). The stand-in dialogs
 * are the platform's, so the style has nothing to choose.
 */
package com.kongzue.dialog.v2;

public class DialogSettings {

    public static int style = 0;
}

/*
 * Shows an alert dialog built from strings passed to newInstance. The strings live in the fragment
 * arguments, so they are read again whenever onCreateDialog runs. The two click listeners are
 * plain fields set by the caller and wrapped in ButtonClick, which hands the clicked button view
 * to them.
 */
package com.peldenia.pt.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 提示框：标题、内容和两个按钮，点击按钮后交给对应的监听并关闭
 */
public class PromptDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MSG = "msg";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    /**
     * The listeners are not stored in the arguments, so a dialog the system recreates has none,
     * and its buttons then only close it.
     */
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegativeClickListener;

    /**
     * A null positiveText or negativeText leaves that button out of the dialog entirely.
     */
    public static PromptDialogFragment newInstance(String title, String msg, String positiveText, String negativeText) {
        PromptDialogFragment fragment = new PromptDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_POSITIVE, positiveText);
        args.putString(ARG_NEGATIVE, negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        onNegativeClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MSG));
        // Each listener is captured when the dialog is built, so setting a listener after
        // onCreateDialog does not affect the dialog already shown.
        if (args.getString(ARG_POSITIVE) != null) {
            builder.setPositiveButton(args.getString(ARG_POSITIVE), new ButtonClick(onPositiveClickListener));
        }
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), new ButtonClick(onNegativeClickListener));
        }
        return builder.create();
    }

    private static class ButtonClick implements DialogInterface.OnClickListener {
        private final View.OnClickListener listener;

        ButtonClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                // The listener gets the button view rather than the dialog and which-index; the
                // dialog then closes as AlertDialog buttons do.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        }
    }
}

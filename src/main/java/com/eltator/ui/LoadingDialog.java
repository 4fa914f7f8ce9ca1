/*
 * Keeps one static progress dialog: show closes any previous one before opening an indeterminate,
 * untitled dialog, so at most one from this class is open.
 */
package com.eltator.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String msg, boolean cancelable) {
        dismiss();
        dialog = ProgressDialog.show(context, null, msg, true, cancelable);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows at most one loading dialog at a time, held in a static field across screens.
 */
package com.brasabex.bishe.util;

import android.app.Activity;
import android.app.Dialog;

import com.brasabex.bishe.R;

/**
 * One loading dialog for a page that loads outside a TitleBaseActivity's own dialog.
 */
public class PageLoadingUtil {

    private static Dialog dialog;

    public static void show(Activity activity) {
        // Dismisses any earlier dialog first; for a finishing activity, nothing new is shown.
        hide();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.LoadingDialog);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulled even when not showing, so the old activity's dialog is not kept.
        dialog = null;
    }
}

package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the Umeng update SDK, which no registry serves, and its update service, which
 * cannot be had here: every check finds no update. Only a test's own call to answerNextUpdateFound
 * makes the next check find one; then forceUpdate shows the update prompt with an update and a
 * cancel button and hands the pressed button to the listener given to setDialogListener (Back
 * counts as cancel). It downloads nothing.
 */
public class UmengUpdateAgent {

    /**
     * The button codes handed to the listener.
     */
    static final int BUTTON_UPDATE = 5;
    static final int BUTTON_NOT_NOW = 6;

    private static UmengDialogButtonListener dialogListener;

    private static volatile boolean nextFound;

    /**
     * For tests only: the next check finds an update.
     */
    public static void answerNextUpdateFound() {
        nextFound = true;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void forceUpdate(Context context) {
        if (!nextFound) {
            return;
        }
        nextFound = false;
        // This prompt offers no choice to ignore the version, so the listener never gets the
        // ignore status that the Umeng prompt can report.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setPositiveButton("立即更新", new ButtonListener(BUTTON_UPDATE))
                .setNegativeButton("以后再说", new ButtonListener(BUTTON_NOT_NOW))
                .setOnCancelListener(new ButtonListener(BUTTON_NOT_NOW))
                .show();
    }

    private static class ButtonListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        private final int status;

        ButtonListener(int status) {
            this.status = status;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialogListener != null) {
                dialogListener.onClick(status);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}

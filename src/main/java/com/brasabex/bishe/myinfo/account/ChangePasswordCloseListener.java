/*
 * Click handler for the change-password title bar's left button; it only calls hide on that
 * dialog.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;

class ChangePasswordCloseListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

    ChangePasswordCloseListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.hide();
    }
}

/*
 * Click handler for the account-safety title bar's left button; it only calls hide on that dialog.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;

class AccountSafetyCloseListener implements View.OnClickListener {
    final AccountSafetyDialog dialog;

    AccountSafetyCloseListener(AccountSafetyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
    }
}

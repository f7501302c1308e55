/*
 * Click handler that shows the account-safety dialog's change-password dialog, a field that is set
 * only when that dialog builds its views.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;

class AccountSafetyChangePasswordListener implements View.OnClickListener {
    final AccountSafetyDialog dialog;

    AccountSafetyChangePasswordListener(AccountSafetyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.changePasswordDialog.show();
    }
}

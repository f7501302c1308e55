/*
 * Forwards every click to ChangePwdActivity.submit, with no checks of its own.
 */
package com.brasabex.bishe.loginregister;

import android.view.View;

class ChangePwdConfirmListener implements View.OnClickListener {

    final ChangePwdActivity activity;

    ChangePwdConfirmListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}

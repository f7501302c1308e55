/*
 * Handles the change-password reply for ChangePwdActivity: success hides the loading dialog, shows
 * a toast and opens panel 9, the login screen.
 */
package com.brasabex.bishe.loginregister;

import android.content.Intent;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.ToastUtil;

/**
 * After the new password is set, returns to the login screen, closing the recovery screens.
 */
class ChangePwdCallback extends NoOpResponseListener {

    final ChangePwdActivity activity;

    ChangePwdCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.hideLoadingDialog();
        ToastUtil.show(R.string.change_password_success_msg);
        // CLEAR_TOP finishes the screens above an existing login screen and SINGLE_TOP reuses it;
        // with no login screen in the task a new one is started.
        PanelManager.getInstance().openPanel(9, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Only the dialog is hidden; the screen stays open.
        activity.hideLoadingDialog();
    }
}

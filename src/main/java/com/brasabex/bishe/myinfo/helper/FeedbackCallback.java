/*
 * Result handler for the feedback request, where every outcome hides the loading dialog that
 * submitFeedback showed. Success also shows a toast and closes the current panel through
 * PanelManager, leaving the form. Network errors and timeouts show a toast and keep the form open,
 * while onError only hides the dialog.
 */
package com.brasabex.bishe.myinfo.helper;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.ToastUtil;

class FeedbackCallback implements RequestCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@Nullable ApiResponse apiResponse) {
        activity.hideLoadingDialog();
        ToastUtil.show("");
        PanelManager.getInstance().closeCurrentPanel();
    }

    @Override
    public void onError(int errno, String errmsg) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onNetworkError() {
        activity.hideLoadingDialog();
        ToastUtil.show("");
    }

    @Override
    public void onTimeout() {
        activity.hideLoadingDialog();
        ToastUtil.show("");
    }
}

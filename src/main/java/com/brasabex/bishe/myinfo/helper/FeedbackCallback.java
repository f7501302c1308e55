package com.brasabex.bishe.myinfo.helper;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.RequestHandler;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.ToastUtil;

class FeedbackCallback implements RequestHandler.RequestCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onSuccess(@Nullable ApiResponse apiResponse) {
        activity.hideLoadingDialog();
        ToastUtil.show("");
        PanelManager.getInstance().close();
    }

    @Override
    public void onServerError(int errno, String errmsg) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onRequestFailed() {
        activity.hideLoadingDialog();
        ToastUtil.show("");
    }

    @Override
    public void onNetworkFailed() {
        activity.hideLoadingDialog();
        ToastUtil.show("");
    }
}

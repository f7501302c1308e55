package com.brasabex.bishe.myinfo.like;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.RequestHandler;

class CancelLikeCallback implements RequestHandler.RequestCallback {
    final MyLikeActivity activity;
    final int position;

    CancelLikeCallback(MyLikeActivity ctx, int position) {
        activity = ctx;
        this.position = position;
    }

    @Override
    public void onSuccess(@Nullable ApiResponse apiResponse) {
        activity.removeItem(this.position);
        activity.hideLoadingDialog();
    }

    @Override
    public void onServerError(int errno, String errmsg) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onRequestFailed() {
        activity.hideLoadingDialog();
    }

    @Override
    public void onNetworkFailed() {
        activity.hideLoadingDialog();
    }
}

/*
 * Result handler for one cancel-like request that remembers the list position the request was made
 * for. Only success removes the item at that position from the activity's list. Every outcome
 * hides the loading dialog that cancelLike showed, and failures leave the list unchanged.
 */
package com.brasabex.bishe.myinfo.like;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;

class CancelLikeCallback implements RequestCallback {
    final MyLikeActivity activity;
    final int position;

    CancelLikeCallback(MyLikeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(@Nullable ApiResponse apiResponse) {
        activity.removeItem(this.position);
        activity.hideLoadingDialog();
    }

    @Override
    public void onError(int errno, String errmsg) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onNetworkError() {
        activity.hideLoadingDialog();
    }

    @Override
    public void onTimeout() {
        activity.hideLoadingDialog();
    }
}

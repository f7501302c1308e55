/*
 * Handles the result of cancelling a saved item. Only a response removes the row at the stored
 * position; errors, network failures and timeouts just close the loading dialog, so the list stays
 * as it was.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;

class CollectionDeleteCallback implements RequestCallback {
    final MyCollectionActivity activity;
    final int position;

    CollectionDeleteCallback(MyCollectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(@Nullable ApiResponse result) {
        // 删除成功之后从列表中移除该条目
        activity.removeItem(position);
        // Each of the four outcomes hides the loading dialog that deleteCollection showed.
        activity.hideLoadingDialog();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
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

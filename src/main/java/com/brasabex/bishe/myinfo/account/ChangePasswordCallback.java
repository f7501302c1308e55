/*
 * Handles the outcome of the change-password request. On success it shows a toast, clears the
 * three inputs and hides the dialog. On a timeout or network failure it shows a toast after the
 * base handling.
 */
package com.brasabex.bishe.myinfo.account;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.util.ToastUtil;

class ChangePasswordCallback extends NoOpResponseListener {
    final ChangePasswordSubmitListener submitListener;

    ChangePasswordCallback(ChangePasswordSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(@Nullable ApiResponse apiResponse) {
        super.onResponse(apiResponse);
        ToastUtil.show("修改密码成功");
        this.submitListener.dialog.clearInputs();
        this.submitListener.dialog.hide();
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        ToastUtil.show("网络请求超时");
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
        ToastUtil.show("网络请求失败");
    }

    /**
     * Does not call super, so the base listener's error handling is skipped as well.
     */
    @Override
    public void onError(int status, String errorText) {
        // 不做处理
    }
}

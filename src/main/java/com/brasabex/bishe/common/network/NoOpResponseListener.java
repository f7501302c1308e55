package com.brasabex.bishe.common.network;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.interfaces.RequestCallback;

/**
 * Response回调监听器的空实现。
 */
public class NoOpResponseListener implements RequestCallback {

    /**
     * Unlike a null listener, this still lets HaiRequest show error toasts and the expired-token
     * dialog.
     */
    @Override
    public void onResponse(@Nullable ApiResponse response) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onTimeout() {

    }
}

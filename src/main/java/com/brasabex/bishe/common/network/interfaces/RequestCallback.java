package com.brasabex.bishe.common.network.interfaces;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;

/**
 * The listener of one request. A code-200 reply reaches onResponse and another code onError; a
 * timeout reaches onTimeout and a failure to connect onNetworkError.
 */
public interface RequestCallback {

    void onResponse(@Nullable ApiResponse response);

    void onError(int errorCode, String errorMsg);

    void onNetworkError();

    void onTimeout();
}

package com.brasabex.bishe.common.network.interfaces;

import com.brasabex.bishe.common.network.ApiResponse;

/**
 * What the invoker reports to a request while it runs.
 */
public interface RequestHandler {

    void onResponse(ApiResponse response);

    void onTimeout();

    void onNetworkError();

    ApiResponse parseResponse(String content);
}

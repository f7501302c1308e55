/*
 * Toggles FastLoginActivity's errorText with the send-code reply: a success hides it, an error
 * shows it.
 */
package com.brasabex.bishe.loginregister;

import android.view.View;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;

/**
 * A code that could not be sent shows the server's reason in the error text.
 */
class FastLoginSendCodeCallback extends NoOpResponseListener {

    final FastLoginActivity activity;

    FastLoginSendCodeCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.errorText.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.errorText.setVisibility(View.VISIBLE);
        // The server's errorMsg is shown as it arrives, with no local text.
        activity.errorText.setText(errorMsg);
    }
}

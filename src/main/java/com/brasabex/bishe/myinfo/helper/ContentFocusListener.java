/*
 * Focus listener for the feedback content field: each time the field gains focus it sets the
 * activity window to always show the soft keyboard, and losing focus does nothing.
 */
package com.brasabex.bishe.myinfo.helper;

import android.view.View;
import android.view.WindowManager;

class ContentFocusListener implements View.OnFocusChangeListener {
    final FeedbackActivity activity;

    ContentFocusListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

    }
}

/*
 * Header right-button handler that forwards the activity's current selectedType, which may still
 * be null, to submitFeedback, where all validation happens.
 */
package com.brasabex.bishe.myinfo.helper;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback(activity.selectedType);
    }
}

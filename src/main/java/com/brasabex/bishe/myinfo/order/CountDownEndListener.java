/*
 * Connects the pay countdown to the order detail screen: when the countdown ends, it calls
 * markAsCanceled on that activity.
 */
package com.brasabex.bishe.myinfo.order;

import com.brasabex.bishe.views.CountDownTextView;

/**
 * When the time to pay runs out, the order shows as closed.
 */
class CountDownEndListener implements CountDownTextView.CountDownListener {

    final OrderDetailActivity activity;

    CountDownEndListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownEnd() {
        activity.markAsCanceled();
    }
}

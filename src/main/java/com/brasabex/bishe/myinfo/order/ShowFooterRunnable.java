/*
 * Runs only requestLayout on the detail screen's goodsList and changes no data.
 */
package com.brasabex.bishe.myinfo.order;

/**
 * Lays the goods list out again once the totals footer has been added.
 */
class ShowFooterRunnable implements Runnable {

    final OrderDetailActivity activity;

    ShowFooterRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goodsList.requestLayout();
    }
}

/*
 * Starts the cart's pull-to-refresh from code when run; the activity posts it to the refresh
 * frame, so it runs on the main thread after the work already queued there.
 */
package com.brasabex.bishe.shoppingcar;

class AutoRefreshRunnable implements Runnable {

    final ShoppingCarActivity activity;

    AutoRefreshRunnable(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(true);
    }
}

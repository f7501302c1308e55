/*
 * Starts the fragment's pull-to-refresh when run, which kicks off the first coupon load.
 */
package com.brasabex.bishe.myinfo.coupon;

class RefreshRunnable implements Runnable {
    final MyCouponFragment fragment;

    RefreshRunnable(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(true);
    }
}

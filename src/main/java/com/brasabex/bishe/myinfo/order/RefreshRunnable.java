/*
 * Wraps a call to refreshLayout.autoRefresh(true) on the order fragment so it can run as a
 * Runnable.
 */
package com.brasabex.bishe.myinfo.order;

/**
 * Starts the list's pull-to-refresh, which loads the first page again.
 */
class RefreshRunnable implements Runnable {

    final MyOrderFragment fragment;

    RefreshRunnable(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(true);
    }
}

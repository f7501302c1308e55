/*
 * Triggers autoRefresh on the activity's refresh layout; MyListBaseActivity.refresh posts it
 * there.
 */
package com.brasabex.bishe.myinfo;

class RefreshRunnable implements Runnable {

    final MyListBaseActivity activity;

    RefreshRunnable(MyListBaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshLayout.autoRefresh(true);
    }
}

package com.brasabex.bishe.myinfo;

class RefreshRunnable implements Runnable {

    final MyListBaseActivity is;

    RefreshRunnable(MyListBaseActivity mylistbaseactivity) {
        is = mylistbaseactivity;
    }

    /**
     * Runs on the UI thread via refreshLayout.post and starts the layout's automatic refresh.
     */
    public void run() {
        is.refreshLayout.autoRefresh(true);
    }
}

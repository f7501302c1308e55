/*
 * Reacts to each finished list load from RecyclerViewBuilder by pointing the activity's dataList
 * at the adapter's items and switching between the blank layout and the list.
 */
package com.brasabex.bishe.myinfo;

import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;

/**
 * Callback for data loader of RecyclerView
 * <p/>
 * called by {@link RecyclerViewBuilder}
 */
class ListLoadCallback extends RecyclerViewBuilder.LoadCallback {

    final MyListBaseActivity activity;

    ListLoadCallback(MyListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(ListResult listResult) {
        super.onLoadFinished(listResult);
        if (listResult != null && listResult.itemList != null) {
            activity.dataList = activity.adapter.getItems();
            if (activity.dataList.size() == 0) {

                activity.showEmpty();

            } else {
                activity.showContent();
            }
        } else {
            // A null result or null item list empties dataList and leaves the blank and content
            // views as they were.
            activity.dataList.clear();
        }
    }
}

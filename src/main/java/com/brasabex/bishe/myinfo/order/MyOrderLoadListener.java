/*
 * After each load of the order list, switches the fragment between its list and its blank view,
 * chosen by the adapter's item count.
 */
package com.brasabex.bishe.myinfo.order;

import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;

/**
 * Shows the list, or the blank view when the tab has no orders; after a refresh asked for by
 * refreshList the list starts at its top.
 */
class MyOrderLoadListener extends RecyclerViewBuilder.LoadCallback {

    final MyOrderFragment fragment;

    MyOrderLoadListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(ListResult listResult) {
        // A null result leaves both views and scrollPending as they were.
        if (listResult == null) {
            return;
        }
        if (fragment.adapter.getItemCount() == 0) {
            fragment.showBlank();
        } else {
            fragment.showList();
        }
        // Cleared on every non-null result, whichever view is shown.
        fragment.scrollPending = false;
    }
}

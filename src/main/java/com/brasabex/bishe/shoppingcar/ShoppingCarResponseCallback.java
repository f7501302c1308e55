/*
 * Rebuilds the cart screen from a list reply. It drops the old rows and controllers, then either
 * adds new ones or shows the blank view, sums the item counts and ends a running refresh. A null
 * reply, or one that is not a ListResult, changes nothing.
 */
package com.brasabex.bishe.shoppingcar;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.NoOpResponseListener;

class ShoppingCarResponseCallback extends NoOpResponseListener {

    final ShoppingCarActivity activity;

    ShoppingCarResponseCallback(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@Nullable ApiResponse response) {
        if (response != null && response instanceof ListResult) {
            ListResult result = (ListResult)response;
            // Views and controllers are cleared together so items matches the rows on screen.
            activity.listLayout.removeAllViews();
            activity.items.clear();
            if (result.itemList != null && result.itemList.size() > 0) {
                activity.addItemViews(result.itemList);
                activity.hideBlank();
            } else {
                activity.showBlank();
            }
            activity.countItems(result);

            // A null or non-list reply never reaches this point, so its refresh stays running.
            if (activity.refreshLayout != null && activity.refreshLayout.isRefreshing()) {
                activity.refreshLayout.refreshComplete();
            }
        }
    }
}

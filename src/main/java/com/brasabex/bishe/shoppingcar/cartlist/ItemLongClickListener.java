/*
 * Turns a long press on a cart row into a delete confirmation in the adapter, passing both the
 * good and its position.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.view.View;

import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodDO;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * Custom list item long click listener.
 *
 */
class ItemLongClickListener implements TRecyclerView.OnItemLongClickListener {
    final ShoppingCarListController listController;


    ItemLongClickListener(ShoppingCarListController listController) {
        this.listController = listController;
    }


    @Override
    public boolean onItemLongClick(TRecyclerView recyclerView, View view, int position, long id) {
        ShoppingCarGoodDO good = listController.goodsAdapter.getItem(position);
        listController.goodsAdapter.confirmDelete(good, position);
        // Returning true reports the long press as handled.
        return true;
    }
}

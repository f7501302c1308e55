/*
 * Opens the good detail panel when a cart row is tapped. It passes that row's goods_id and a flag
 * marking that the panel was opened from the shopping cart.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * Custom list item click listener.
 *
 */
class ItemClickListener implements TRecyclerView.OnItemClickListener {
    final ShoppingCarListController listController;


    ItemClickListener(ShoppingCarListController listController) {
        this.listController = listController;
    }


    @Override
    public void onItemClick(TRecyclerView recyclerView, View view, int position, long id) {
        // A position for which the adapter returns null opens nothing.
        if (listController.goodsAdapter.getItem(position) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("detail_goods_id", listController.goodsAdapter.getItem(position).goods_id);
            bundle.putBoolean("shopping_car_to_good_detail_flag", true);
            // 15: good detail panel
            PanelManager.getInstance().openPanel(15, bundle, null);
        }
    }
}

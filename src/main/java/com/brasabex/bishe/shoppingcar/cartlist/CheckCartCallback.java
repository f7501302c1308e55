/*
 * Receives the reply to the cart-check request that ShoppingCarListController sends on select-all.
 * It pushes the returned total into that controller's footer binder, so the footer follows the
 * server's figures.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;

/**
 * Callback to handle cart-check api response.
 *
 */
class CheckCartCallback extends NoOpResponseListener {
    final ShoppingCarListController listController;

    CheckCartCallback(ShoppingCarListController listController) {
        this.listController = listController;
    }


    @Override
    public void onResponse(@Nullable ApiResponse response) {
        // A null response, any other result type or a missing total leaves the footer unchanged.
        if (response != null && response.result instanceof ShoppingCarListItemDO) {
            ShoppingCarListItemDO listItem = (ShoppingCarListItemDO) response.result;
            if (listItem.total != null) {
                listController.footerController.updateTotal(listItem.total);
            }
        }
    }
}

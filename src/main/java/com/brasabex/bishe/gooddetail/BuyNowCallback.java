/*
 * Handles the reply to a buy-now request: the loading dialog is hidden on every outcome, and only
 * a reply carrying a CartItemDO goes on to open panel 16 with that item's rec_id. Errors, timeouts
 * and any other reply end with just the dialog hidden, with no toast or event.
 */
package com.brasabex.bishe.gooddetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.gooddetail.data.CartItemDO;

class BuyNowCallback extends NoOpResponseListener {
    final GoodDetailActionHelper owner;

    final TitleBaseActivity activity;

    BuyNowCallback(GoodDetailActionHelper owner, TitleBaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResponse(@Nullable ApiResponse response) {
        owner.hideLoading(activity);
        if (response != null && response.result instanceof CartItemDO) {
            CartItemDO addedItem = (CartItemDO) response.result;
            // The opened panel receives only this one entry, the rec_id of the item the server
            // just added.
            Bundle args = new Bundle();
            // 设置参数
            args.putString("order_confirm_rec_id", addedItem.rec_id);
            PanelManager.getInstance()
                    .openPanel(16, args, null);
        }
    }

    @Override
    public void onError(int errorNo, String errorMsg) {
        owner.hideLoading(activity);
    }

    @Override
    public void onNetworkError() {
        owner.hideLoading(activity);
    }

    @Override
    public void onTimeout() {
        owner.hideLoading(activity);
    }
}

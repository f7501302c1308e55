/*
 * Handles the checkout button. It gathers the rec_id of every valid good that is not marked
 * deselected into a comma-separated list, then opens the order-confirm panel with that list under
 * the key order_confirm_rec_id.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;

/**
 * Clearing button click event handler.
 *
 */
class ClearingClickListener implements View.OnClickListener {

    final ShoppingCarTotalBinder owner;
    final ShoppingCarListItemDO listItem;

    ClearingClickListener(ShoppingCarListItemDO listItem,ShoppingCarTotalBinder owner) {
        this.owner = owner;
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        if (listItem != null && listItem.goods_list != null && listItem.goods_list.size() > 0) {
            StringBuilder pushRecIds = new StringBuilder();
            for (ShoppingCarGoodDO item : listItem.goods_list) {
                // A null or any value other than "0" in is_selected counts as selected here, so
                // only goods marked "0" are left out.
                if (item.isGoodValid() && !"0".equals(item.is_selected)) {
                   // 构建需要传递的 商品的ID
                    pushRecIds.append(item.rec_id).append(",");
                }
            }

            // With no good both valid and selected there is nothing to check out.
            if (pushRecIds.length() == 0) {
                return;
            }

            // 传递需要的参数  商品的id 等等
            Bundle bundle = new Bundle();
            // Drops the trailing comma: rec ids 7 and 9 build "7,9," and the bundle gets "7,9".
            bundle.putString("order_confirm_rec_id", pushRecIds.substring(0, pushRecIds.length() - 1));
            // 16: order confirm panel
            PanelManager.getInstance().openPanel(16, bundle, null);
        }
    }
}

/*
 * Opens the goods detail panel, panel 15, for the left-hand goods of a brand row, passing its
 * goods id under the key detail_goods_id. The id is passed as returned, with no check for
 * emptiness.
 */
package com.brasabex.bishe.category.list.adapter;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.category.list.data.BrandMyListDo;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 点击进入详细页
 */

class BrandDetailClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;
    final BrandMyListDo brandItem;

    BrandDetailClickListener(BrandListAdapter adapter, BrandMyListDo brandItem) {
        this.adapter = adapter;
        this.brandItem = brandItem;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("detail_goods_id", brandItem.getGoodsId());
        PanelManager.getInstance().openPanel(15, bundle, null);
    }
}

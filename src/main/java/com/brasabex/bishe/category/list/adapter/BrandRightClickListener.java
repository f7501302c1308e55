/*
 * Opens the goods detail panel for the right-hand goods of a brand row. The adapter can show the
 * right cell with an image but no id, so a null or empty second id makes the click do nothing.
 */
package com.brasabex.bishe.category.list.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.category.list.data.BrandMyListDo;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 点击进入详细页
 */
class BrandRightClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;
    final BrandMyListDo brandItem;

    BrandRightClickListener(BrandListAdapter adapter, BrandMyListDo brandItem) {
        this.adapter = adapter;
        this.brandItem = brandItem;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(brandItem.getGoodsIdT())) {
            Bundle bundle = new Bundle();
            bundle.putString("detail_goods_id", brandItem.getGoodsIdT());
            PanelManager.getInstance().openPanel(15, bundle, null);
        }
    }
}

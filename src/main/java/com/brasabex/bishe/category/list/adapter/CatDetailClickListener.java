/*
 * Opens goods detail panel 15 for the left-hand goods of a category row. The goods id goes under
 * detail_goods_id exactly as returned, with no emptiness check.
 */
package com.brasabex.bishe.category.list.adapter;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.category.list.data.CatMyListDo;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 点击进入详细页
 */

class CatDetailClickListener implements View.OnClickListener {
    final CatListAdapter adapter;
    final CatMyListDo catItem;

    CatDetailClickListener(CatListAdapter adapter, CatMyListDo catItem) {
        this.adapter = adapter;
        this.catItem = catItem;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("detail_goods_id", catItem.getGoodsId());
        PanelManager.getInstance().openPanel(15, bundle, null);
    }
}

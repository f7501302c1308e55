package com.brasabex.bishe.category.list.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.category.list.data.CatMyListDo;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 点击进入详细页
 */
class CatRightClickListener implements View.OnClickListener {
    final CatListAdapter adapter;
    final CatMyListDo catItem;

    CatRightClickListener(CatListAdapter adapter, CatMyListDo catItem) {
        this.adapter = adapter;
        this.catItem = catItem;
    }

    @Override
    public void onClick(View v) {
        // The right cell may have no goods. A null or empty id opens nothing, as in the brand
        // version.
        if(!TextUtils.isEmpty(catItem.getGoodsIdT())) {
            Bundle bundle = new Bundle();
            bundle.putString("detail_goods_id", catItem.getGoodsIdT());
            PanelManager.getInstance().openPanel(15, bundle, null);
        }
    }
}

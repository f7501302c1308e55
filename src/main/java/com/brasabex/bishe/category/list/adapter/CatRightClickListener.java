package com.brasabex.bishe.category.list.adapter;

import android.os.Bundle;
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
        // Only a null id is skipped here, so an empty id still opens the panel. The brand version
        // also skips empty ids.
        if(catItem.getGoodsIdT()!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("detail_goods_id", catItem.getGoodsIdT());
            PanelManager.getInstance().openPanel(15, bundle, null);
        }
    }
}

/*
 * Opens goods detail panel 15 for the single goods shown in a series row, passing its goods id
 * under detail_goods_id with no emptiness check.
 */
package com.brasabex.bishe.category.list.adapter;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.category.list.data.SeriesListDo;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 点击进入详细页
 */
class SeriesDetailClickListener implements View.OnClickListener {
    final SeriesListAdapter adapter;
    final SeriesListDo seriesItem;

    SeriesDetailClickListener(SeriesListAdapter adapter, SeriesListDo seriesItem) {
        this.adapter = adapter;
        this.seriesItem = seriesItem;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("detail_goods_id", seriesItem.getGoodsId());
        PanelManager.getInstance().openPanel(15, bundle, null);
    }

}

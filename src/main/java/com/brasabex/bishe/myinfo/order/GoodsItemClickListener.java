/*
 * Opens the goods detail panel for a tapped goods row of the order detail screen and passes that
 * goods' id.
 */
package com.brasabex.bishe.myinfo.order;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * A tapped goods row of the order opens the goods detail.
 */
class GoodsItemClickListener implements TRecyclerView.OnItemClickListener {

    final OrderDetailActivity activity;

    GoodsItemClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
        // Rows at or past goods.size() open nothing. With 3 goods, a tap reported at position 3 is
        // ignored instead of being read out of the list.
        if (position < activity.goods.size()) {
            Bundle bundle = new Bundle();
            // The id travels under the key detail_goods_id, so the opened panel must read that
            // same key.
            bundle.putString("detail_goods_id", activity.goods.get(position).getGoods_id());
            PanelManager.getInstance().openPanel(15, bundle, null);
        }
    }
}

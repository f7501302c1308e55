/*
 * Opens panel 39 for the series at the clicked position, passing its seriesId under
 * "series_list_id". The series is looked up in the SeriesAdapter given at construction, so
 * positions must match that adapter's items. A null item or an empty seriesId is ignored.
 */
package com.brasabex.bishe.home.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.home.data.HomeBrandSeriesItemDO;
import com.taobao.uikit.feature.view.TRecyclerView;

class SeriesItemClickListener implements TRecyclerView.OnItemClickListener {

    final BrandPackageAdapter adapter;
    final SeriesAdapter seriesAdapter;

    SeriesItemClickListener(BrandPackageAdapter adapter, SeriesAdapter seriesAdapter) {
        this.adapter = adapter;
        this.seriesAdapter = seriesAdapter;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
        HomeBrandSeriesItemDO item = seriesAdapter.getItem(position);
        if (item != null && !TextUtils.isEmpty(item.seriesId)) {
            Bundle bundle = new Bundle();
            bundle.putString("series_list_id", item.seriesId);
            PanelManager.getInstance().openPanel(39, bundle, null);
        }
    }
}

/*
 * Looks up the views of one brand row once, when the holder is built, so binding code can reuse
 * the references instead of searching the layout each time. The more-indicator is configured here,
 * not per bind: 3 items, centred.
 */
package com.brasabex.bishe.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.views.gallery.IndicatorContainer;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * 品牌View的holder
 */

public class BrandViewHolder extends RecyclerView.ViewHolder {

    public TextView brandNameView;    // 品牌名
    public TextView brandSloganView;  // 品牌标题
    public IndicatorContainer brandMoreIndicator; // 指示器
    public TRecyclerView seriesListView;  // 系列展示List

    public BrandViewHolder(View itemView) {
        super(itemView);
        brandNameView = (TextView) itemView.findViewById(R.id.tv_home_brand_name);
        brandSloganView = (TextView) itemView.findViewById(R.id.tv_home_brand_soglan);
        brandMoreIndicator = (IndicatorContainer) itemView.findViewById(R.id.ic_home_brand_more);
        // The count and gravity are fixed once per holder, so every brand row shows the same
        // 3-item indicator whatever its data.
        brandMoreIndicator.setNum(3);
        brandMoreIndicator.setGravity(Gravity.CENTER);
        seriesListView = (TRecyclerView) itemView.findViewById(R.id.rv_home_brand_series_list);
    }

}

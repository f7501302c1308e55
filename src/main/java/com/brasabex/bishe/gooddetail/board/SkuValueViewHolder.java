/*
 * Holds one SKU value item for AutoFitViewGroup, looking up its text view once when the holder is
 * built.
 */
package com.brasabex.bishe.gooddetail.board;

import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.views.AutoFitViewGroup;

public class SkuValueViewHolder extends AutoFitViewGroup.AutoFitItemHolder {
    public TextView valueText;

    public SkuValueViewHolder(View itemView) {
        super(itemView);
        valueText = (TextView) itemView.findViewById(R.id.tv_good_detail_sku_value_item);
    }
}

/*
 * Toggles one saved item's selection when its box is clicked, writing the flag on the item and
 * swapping the box icon to match.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.myinfo.data.MyCollectionItemDO;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionViewHolder holder;
    final CollectionAdapter adapter;
    final MyCollectionItemDO item;

    CollectionItemClickListener(CollectionAdapter adapter, MyCollectionItemDO item,
            CollectionViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped on the data item itself, so the next bind of any row showing this
        // item draws the same icon.
        item.isSelected = !item.isSelected;
        if (item.isSelected) {
            holder.checkBox.setImageResource(R.drawable.common_select_pre);
        } else {
            holder.checkBox.setImageResource(R.drawable.common_select_nor);
        }
    }
}

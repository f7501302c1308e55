/*
 * Holds a BrandListItemLayout as a RecyclerView row. It passes the layout to the base class and
 * keeps it typed in itemLayout.
 */
package com.brasabex.bishe.category.list.holder;

import android.support.v7.widget.RecyclerView;

import com.brasabex.bishe.category.list.layout.BrandListItemLayout;

/**
 * 品牌列表的viewHold
 */
public class BrandViewHolder extends RecyclerView.ViewHolder{
    public BrandListItemLayout itemLayout;

    public BrandViewHolder(BrandListItemLayout itemLayout) {
        super(itemLayout);
        this.itemLayout = itemLayout;
    }
}

/*
 * Holds a SeriesListItemLayout as a RecyclerView row. It keeps the layout typed in itemLayout, so
 * its child views need no cast.
 */
package com.brasabex.bishe.category.list.holder;

import android.support.v7.widget.RecyclerView;

import com.brasabex.bishe.category.list.layout.SeriesListItemLayout;

public class SeriesViewHolder extends RecyclerView.ViewHolder{
    public SeriesListItemLayout itemLayout;

    public SeriesViewHolder(SeriesListItemLayout itemView) {
        super(itemView);
        itemLayout = itemView;
    }
}

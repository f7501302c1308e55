/*
 * Binds series list rows, each holding one goods cell with an image, a name, a shop price and a
 * market price. Every row is a new SeriesListItemLayout held in a SeriesViewHolder. Tapping the
 * cell opens that goods' detail panel through SeriesDetailClickListener. Unlike the brand and
 * category adapters, it has no header and no right-hand cell.
 */
package com.brasabex.bishe.category.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brasabex.bishe.category.list.data.SeriesListDo;
import com.brasabex.bishe.category.list.holder.SeriesViewHolder;
import com.brasabex.bishe.category.list.layout.SeriesListItemLayout;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;

/**
 * 列表商品系列列表
 */
public class SeriesListAdapter extends BaseRecyclerAdapter<SeriesListDo> {
    private Context context;

    public SeriesListAdapter(Activity activity) {
        super(activity);
        context = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SeriesListItemLayout itemLayout = new SeriesListItemLayout(context);
        return itemLayout == null ? null : new SeriesViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A mismatched holder or item type leaves the view unbound, with its earlier contents
        // kept.
        if (holder instanceof SeriesViewHolder) {
            if (getItem(position) instanceof SeriesListDo) {
                SeriesViewHolder myListViewHolder = (SeriesViewHolder) holder;
                SeriesListDo listItem = getItem(position);
                SeriesListItemLayout itemLayout = myListViewHolder.itemLayout;
                itemLayout.itemImageLeft.loadImage(activity,listItem.getGoodsImg());
                itemLayout.itemNameLeft.setText(listItem.getGoodsName());
                // Both prices are shown with a ￥ prefix and joined to the values exactly as
                // returned.
                itemLayout.nowPriceLeft.setText("￥"+listItem.getShopPrice());
                itemLayout.beforePriceLeft.setText("￥"+listItem.getMarketPrice());
                //点击进入详细页面
                itemLayout.itemLeftLayout.setOnClickListener(new SeriesDetailClickListener(this,listItem));
            }
        }
    }
}

/*
 * Turns a tap on the order list into a call to MyOrderFragment.openOrderDetail with that order's
 * id.
 */
package com.brasabex.bishe.myinfo.order;

import android.view.View;

import com.brasabex.bishe.myinfo.data.MyOrderItemDO;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * A tapped order opens its detail.
 */
class MyOrderItemClickListener implements TRecyclerView.OnItemClickListener {

    final MyOrderFragment fragment;

    MyOrderItemClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
        MyOrderItemDO order = fragment.adapter.getItem(position);
        // A null item, which this check allows for, makes the tap do nothing.
        if (order != null) {
            fragment.openOrderDetail(order.getOrder_id());
        }
    }
}

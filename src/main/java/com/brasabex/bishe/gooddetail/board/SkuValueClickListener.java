/*
 * Keeps the adapter, holder and value captured at bind time and forwards each click, along with
 * the clicked view, to the adapter. The adapter compares that view with its selected view.
 */
package com.brasabex.bishe.gooddetail.board;

import android.view.View;

import com.brasabex.bishe.gooddetail.data.GoodDetailSkuValueDO;

class SkuValueClickListener implements View.OnClickListener {
    final GoodDetailSkuValueAdapter adapter;
    final SkuValueViewHolder holder;
    final GoodDetailSkuValueDO value;

    SkuValueClickListener(GoodDetailSkuValueAdapter adapter, SkuValueViewHolder holder, GoodDetailSkuValueDO value) {
        this.adapter = adapter;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        adapter.onValueClicked(v, holder, value);
    }
}

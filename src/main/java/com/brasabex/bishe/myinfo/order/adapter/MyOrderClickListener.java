/*
 * Forwards a click on an order row's button to the adapter's callback, passing the clicked view
 * together with the order this listener was built for.
 */
package com.brasabex.bishe.myinfo.order.adapter;

import android.view.View;

import com.brasabex.bishe.myinfo.data.MyOrderItemDO;

class MyOrderClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    final MyOrderItemDO orderItem;

    MyOrderClickListener(MyOrderAdapter adapter, MyOrderItemDO orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onButtonClick(view, orderItem);
    }
}

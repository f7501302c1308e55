/*
 * Binds order summaries to rows of the order list. onCreateViewHolder inflates the row layout into
 * a MyOrderViewHolder, and onBindViewHolder fills it from the MyOrderItemDO at that position. An
 * OrderHelper built from the activity sets up each row's buttons and control bar. Each bind
 * creates a MyOrderClickListener that holds that row's order and passes button clicks to the
 * callback given to the constructor.
 */
package com.brasabex.bishe.myinfo.order.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.data.MyOrderItemDO;
import com.brasabex.bishe.myinfo.order.MyOrderFragment;
import com.brasabex.bishe.myinfo.order.OrderHelper;
import com.brasabex.bishe.myinfo.order.viewholder.MyOrderViewHolder;

public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderItemDO> {
    private OrderHelper orderHelper;
    MyOrderFragment.OrderButtonClickListener callback;

    public MyOrderAdapter(Activity activity, MyOrderFragment.OrderButtonClickListener callback) {
        super(activity);
        orderHelper = new OrderHelper(activity);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it gets no layout params from the list; a null
        // view makes this return a null holder.
        View view = inflater.inflate(R.layout.my_order_list_item, null);
        if (null != view)
            return new MyOrderViewHolder(view);
        else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound unless both the holder and the item are the expected types, so a
        // mismatched row keeps whatever it showed before.
        if (null != holder && holder instanceof MyOrderViewHolder && getItem(position) instanceof MyOrderItemDO) {
            MyOrderViewHolder viewHolder = (MyOrderViewHolder)holder;
            MyOrderItemDO order = getItem(position);

            viewHolder.submittedTime.setText(order.getStartTime());
            viewHolder.orderStatus.setText(order.getStatus());
            // Count and price get fixed decorations, e.g. a total of 3 goods reads 共3件 and a total
            // price of 12.5 reads ￥12.5.
            viewHolder.goodCount.setText("共" + order.getTotalGoodsAmount() + "件");
            viewHolder.orderPrice.setText("￥"+order.getTotalPrice());
            // An empty image URL skips loading and leaves the image view untouched.
            if (!TextUtils.isEmpty(order.getImage())) {
                viewHolder.goodImage.loadImage(imageLoader, order.getImage());
            }
            // 设置按钮切换
            orderHelper.bindButtons(new MyOrderClickListener(this, order), order.getOrderType(), viewHolder.lightButton,viewHolder.submitButton, viewHolder.controlBar);
        }
    }
}

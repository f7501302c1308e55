/*
 * Fills the goods rows of one order's detail. onCreateViewHolder inflates the goods row into an
 * OrderDetailGoodViewHolder. onBindViewHolder copies the icon, title, tag, price and count from
 * the OrderDetailGoodItemDO at that position.
 */
package com.brasabex.bishe.myinfo.order.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.data.OrderDetailGoodItemDO;
import com.brasabex.bishe.myinfo.order.viewholder.OrderDetailGoodViewHolder;

public class OrderDetailGoodsAdapter extends BaseRecyclerAdapter<OrderDetailGoodItemDO> {

    public OrderDetailGoodsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent; a null view yields a null holder.
        View view = inflater.inflate(R.layout.order_detail_goods_list_item, null);
        if (null != view)
            return new OrderDetailGoodViewHolder(view);
        else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding happens only when the holder and the item are the expected types; otherwise the
        // row is left unchanged.
        if (null != holder && holder instanceof OrderDetailGoodViewHolder && getItem(position) instanceof OrderDetailGoodItemDO) {
            OrderDetailGoodViewHolder viewHolder = (OrderDetailGoodViewHolder) holder;
            OrderDetailGoodItemDO good = getItem(position);

            // Each field is written only when its string is non-empty, so an empty value leaves
            // whatever the view showed before.
            if (!TextUtils.isEmpty(good.getStrIcon())) {
                viewHolder.goodIcon.loadImage(imageLoader, good.getStrIcon());
            }

            if (!TextUtils.isEmpty(good.getStrTitle())) {
                viewHolder.goodTitle.setText(good.getStrTitle());
            }

            if (!TextUtils.isEmpty(good.getStrTag())) {
                viewHolder.goodTag.setText(good.getStrTag());
            }

            if (!TextUtils.isEmpty(good.getStrPrice())) {
                // Price and count get a prefix, e.g. a price of "9.9" shows ￥9.9 and a count of
                // "2" shows x2.
                viewHolder.goodPrice.setText("￥" + good.getStrPrice());
            }

            if (!TextUtils.isEmpty(good.getStrCount())) {
                viewHolder.goodCount.setText("x" + good.getStrCount());
            }
        }
    }
}

/*
 * Keeps the views of one goods row in an order's detail, found by id once when the holder is
 * built, so OrderDetailGoodsAdapter can fill them on each bind.
 */
package com.brasabex.bishe.myinfo.order.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

import in.srain.cube.image.CubeImageView;

public class OrderDetailGoodViewHolder extends RecyclerView.ViewHolder {
    //商品图标 标题 标签 价格 数量
    public CubeImageView goodIcon;
    public TextView goodTitle;
    public TextView goodTag;
    public TextView goodPrice;
    public TextView goodCount;
    public TextView extraText;

    public OrderDetailGoodViewHolder(View view) {
        super(view);
        // Each lookup is cast to its widget type; a mismatch with the layout throws
        // ClassCastException.
        goodIcon = (CubeImageView) view.findViewById(R.id.iv_order_detail_good_list_item_icon);
        goodTitle = (TextView) view.findViewById(R.id.tv_order_detail_good_list_item_title);
        goodTag = (TextView) view.findViewById(R.id.tv_order_detail_good_list_item_tag);
        goodPrice = (TextView) view.findViewById(R.id.tv_order_detail_good_list_item_price);
        goodCount = (TextView) view.findViewById(R.id.tv_order_detail_good_list_item_count);
    }
}

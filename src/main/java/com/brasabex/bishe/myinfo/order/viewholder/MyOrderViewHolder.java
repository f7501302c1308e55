/*
 * Holds the views of one order list row, looked up by id once when the holder is made so that
 * binding does not search the view tree again. Each lookup is cast to the widget type the adapter
 * expects, and a layout view of another type throws ClassCastException here.
 */
package com.brasabex.bishe.myinfo.order.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;

import in.srain.cube.image.CubeImageView;

public class MyOrderViewHolder extends RecyclerView.ViewHolder {
    public CubeImageView goodImage;
    public TextView submittedTime;
    public TextView orderStatus;
    public TextView goodCount;
    public TextView orderPrice;
    //操作控制区矩形
    public ViewGroup controlBar;
    public TextView submitButton;
    public TextView lightButton;

    public MyOrderViewHolder(View view) {
        super(view);
        goodImage = (CubeImageView) view.findViewById(R.id.iv_my_order_list_item_good);
        submittedTime = (TextView) view.findViewById(R.id.tv_my_order_list_item_time_submitted);
        orderStatus = (TextView)view.findViewById(R.id.tv_my_order_list_item_status);
        goodCount  = (TextView) view.findViewById(R.id.tv_my_order_list_item_count);
        orderPrice = (TextView)view.findViewById(R.id.tv_my_order_list_item_price);
        lightButton = (TextView) view.findViewById(R.id.tv_btn_my_order_list_item_light);
        submitButton = (TextView)view.findViewById(R.id.tv_btn_my_order_list_item_submit);
        // The control bar is the container that OrderHelper receives along with the two buttons
        // when a row is bound.
        controlBar = (ViewGroup) view.findViewById(R.id.vg_my_order_list_item_controlbar);
    }
}

/*
 * Keeps the views of one tracking timeline row: the dot, the text and time, the upper and lower
 * halves of the vertical line, and the divider. OrderTrackAdapter shows, hides or re-margins them
 * according to the row's position.
 */
package com.brasabex.bishe.myinfo.order.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;

public class OrderTrackViewHolder extends RecyclerView.ViewHolder {
    //icon-跟踪圆点   detail-跟踪详细信息  time-信息时间
    public ImageView trackIcon;
    public TextView trackDetail;
    public TextView trackTime;
    // topLine-竖线顶部  bottomLine-竖线底部
    public View topLine;
    public View bottomLine;
    public View divider;

    public OrderTrackViewHolder(View view) {
        super(view);
        trackIcon = (ImageView) view.findViewById(R.id.iv_order_track_item_icon);
        trackDetail = (TextView) view.findViewById(R.id.tv_order_track_item_detail);
        trackTime = (TextView) view.findViewById(R.id.tv_order_track_item_time);
        // The line halves and the divider are kept as plain Views, since only their visibility and
        // layout params are changed.
        topLine = view.findViewById(R.id.view_order_track_item_line_top);
        bottomLine = view.findViewById(R.id.view_order_track_item_line_bottom);
        divider = view.findViewById(R.id.view_order_track_item_divider);
    }
}

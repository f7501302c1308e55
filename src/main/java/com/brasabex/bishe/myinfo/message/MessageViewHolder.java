/*
 * Holds the title, brief and time text views of one message row. Each view is looked up once in
 * the constructor, so MessageAdapter can set them on every bind without searching the row again.
 */
package com.brasabex.bishe.myinfo.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 消息viewHolder
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {

    public TextView briefView;
    public TextView titleView;
    public TextView timeView;

    public MessageViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_message_item_title);
        briefView = (TextView) itemView.findViewById(R.id.tv_message_item_brief);
        timeView = (TextView) itemView.findViewById(R.id.tv_message_time);
    }
}

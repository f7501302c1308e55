/*
 * Binds message items into RecyclerView rows for the message list, showing the title, the body and
 * a trimmed time. onCreateViewHolder inflates the row layout and wraps it in a MessageViewHolder,
 * and onBindViewHolder fills that holder's text views from the item at the position. After setting
 * the time, the bind step measures the time view and uses its width for the title's right margin,
 * so each row's title margin follows that row's own time text.
 */
package com.brasabex.bishe.myinfo.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.myinfo.data.MyMessageItemDO;

/**
 * 我的消息adapter
 */
public class MessageAdapter extends BaseRecyclerAdapter<MyMessageItemDO> {

    private Activity activity;

    public MessageAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached here; RecyclerView
        // attaches it when it places the row.
        View view = inflater.inflate(R.layout.my_message_list_item, null);
        return view != null ? new MessageViewHolder(view) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof MessageViewHolder) {
            if (getItem(position) instanceof MyMessageItemDO) {
                MessageViewHolder viewHolder = (MessageViewHolder) holder;
                MyMessageItemDO myMessageItemDO = getItem(position);
                viewHolder.titleView.setText(myMessageItemDO.strTitle);
                viewHolder.briefView.setText(myMessageItemDO.strContent);
                // 去掉时间字符串末尾的三个字符
                String messageTime = myMessageItemDO.strTime;
                // Times of three characters or fewer are shown unchanged; otherwise the last three
                // are dropped, so "12:30:00" is shown as "12:30".
                if (myMessageItemDO.strTime.length() > 3) {
                    messageTime = myMessageItemDO.strTime.substring(0, myMessageItemDO.strTime.length() - 3);
                }
                viewHolder.timeView.setText(messageTime);
                // 根据时间textView的宽度调整标题的右边距
                viewHolder.timeView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams layoutlp = (ViewGroup.MarginLayoutParams) viewHolder.titleView.getLayoutParams();
                Logger.log("tvTime", viewHolder.timeView.getWidth() + "");
                // The top margin is 16 density-scaled pixels and the right margin is the measured
                // time width plus 6 scaled pixels; with density 2 and a 100 px time view, that
                // gives a top of 32 and a right of 112.
                layoutlp.setMargins(0, (int) (16 * HaiApplication.density), viewHolder.timeView.getMeasuredWidth() + (int) (6 * HaiApplication.density), 0);
                viewHolder.titleView.setLayoutParams(layoutlp);
            }
        }
    }
}

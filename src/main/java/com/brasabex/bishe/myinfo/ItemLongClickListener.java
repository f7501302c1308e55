package com.brasabex.bishe.myinfo;

import android.view.View;

import com.taobao.uikit.feature.view.TRecyclerView;

class ItemLongClickListener implements TRecyclerView.OnItemLongClickListener {

    final MyListBaseActivity activity;

    ItemLongClickListener(MyListBaseActivity mylistbaseactivity) {
        activity = mylistbaseactivity;
    }

    /**
     * Hands the pressed item to the subclass and returns true so the long press counts as handled.
     * The position must lie within dataList.
     */
    public boolean onItemLongClick(TRecyclerView trecyclerview, final View view, final int position, long l) {
        activity.onItemLongPress(position,activity.dataList.get(position));
        return true;
    }
}

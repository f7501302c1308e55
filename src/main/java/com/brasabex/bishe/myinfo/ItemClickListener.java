package com.brasabex.bishe.myinfo;

import android.view.View;

import com.taobao.uikit.feature.view.TRecyclerView;

class ItemClickListener implements TRecyclerView.OnItemClickListener {

    final MyListBaseActivity activity;

    ItemClickListener(MyListBaseActivity mylistbaseactivity) {
        activity = mylistbaseactivity;
    }

    /**
     * The position indexes dataList directly, so it throws IndexOutOfBoundsException if dataList
     * and the adapter disagree.
     */
    public void onItemClick(TRecyclerView trecyclerview, View view, int i, long l) {
        activity.onItemClick(i, activity.dataList.get(i));
    }
}

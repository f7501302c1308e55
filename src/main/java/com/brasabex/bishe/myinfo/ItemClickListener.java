/*
 * Forwards a tap on a TRecyclerView row to the list activity's onItemClick, pairing the tapped
 * position with the item at that index in dataList.
 */
package com.brasabex.bishe.myinfo;

import android.view.View;

import com.taobao.uikit.feature.view.TRecyclerView;

class ItemClickListener implements TRecyclerView.OnItemClickListener {

    final MyListBaseActivity activity;

    ItemClickListener(MyListBaseActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
        activity.onItemClick(position, activity.dataList.get(position));
    }
}

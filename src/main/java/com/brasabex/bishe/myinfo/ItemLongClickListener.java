/*
 * Forwards a long press on a TRecyclerView row to the list activity's onItemLongPress with the
 * item at that index in dataList, and returns true so the long press counts as handled.
 */
package com.brasabex.bishe.myinfo;

import android.view.View;

import com.taobao.uikit.feature.view.TRecyclerView;

class ItemLongClickListener implements TRecyclerView.OnItemLongClickListener {

    final MyListBaseActivity activity;

    ItemLongClickListener(MyListBaseActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(TRecyclerView parent, final View view, final int position, long id) {
        activity.onItemLongPress(position,activity.dataList.get(position));
        return true;
    }
}

/*
 * Gives a ListView a fixed height equal to the sum of its rows and dividers plus an extra margin,
 * measuring each row the adapter builds.
 */
package com.brasabex.bishe.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView inside a ScrollView so that all its rows show.
 */
class ListViewHeightHelper {

    static void setListViewHeight(ListView listView, int extraHeight) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // Before layout the width is 0, so the screen width serves as the bound for measuring
        // rows.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of rows: three rows of 100 px, a 2 px divider and
        // an extra of 20 give 300 + 4 + 20 = 324.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extraHeight;
        listView.setLayoutParams(params);
    }
}

/*
 * Finds the hot word's text view once when the holder is made, so each bind sets text without
 * another lookup.
 */
package com.brasabex.bishe.search.holder;

import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.views.AutoFitViewGroup;

public class HotSearchWordViewHolder extends AutoFitViewGroup.AutoFitItemHolder {

    public TextView wordView;

    public HotSearchWordViewHolder(View itemView) {
        super(itemView);
        wordView = (TextView)itemView.findViewById(R.id.tv_hot_search_word_item);
    }
}

/*
 * Finds the history word's text view once when the holder is made, so binding only sets text.
 */
package com.brasabex.bishe.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder{

    public TextView wordView;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        wordView = (TextView)itemView.findViewById(R.id.tv_search_door_history_word_item);
    }
}

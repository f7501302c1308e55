/*
 * Binds past search words to RecyclerView rows, one text view per word. It uses the inflater and
 * getItem from BaseRecyclerAdapter, and the holders come from SearchHistoryViewHolder.
 */
package com.brasabex.bishe.search.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.search.data.SearchHistoryItemDO;
import com.brasabex.bishe.search.holder.SearchHistoryViewHolder;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryItemDO> {

    public SearchHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view.
        View view = inflater.inflate(R.layout.search_door_history_word_list_item, null);
        return view == null ? null : new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder or item of another type leaves the row untouched.
        if (!(holder instanceof SearchHistoryViewHolder) || !(getItem(position) instanceof SearchHistoryItemDO))
            return;

        SearchHistoryViewHolder wordViewHolder = (SearchHistoryViewHolder)holder;
        SearchHistoryItemDO historyWord = getItem(position);
        // An empty word leaves the text view unchanged, so a recycled row keeps whatever text it
        // had.
        if (!TextUtils.isEmpty(historyWord.historyWordStr)) {
            wordViewHolder.wordView.setText(historyWord.historyWordStr);
        }
    }
}

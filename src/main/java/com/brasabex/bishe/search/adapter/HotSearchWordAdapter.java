/*
 * Feeds hot search words into an AutoFitViewGroup. Each word is inflated from a layout into a
 * holder, bound with its text and given a click listener that carries the word. The data is a
 * plain list of objects that setData replaces wholesale. getItem returns null past the end, and
 * binding skips any position whose item is not a hot word. The host activity must be a
 * SearchDoorActivity, because the constructor casts it and the click listener reaches its input
 * field and history through it.
 */
package com.brasabex.bishe.search.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.search.SearchDoorActivity;
import com.brasabex.bishe.search.data.HotSearchWordItemDO;
import com.brasabex.bishe.search.holder.HotSearchWordViewHolder;
import com.brasabex.bishe.views.AutoFitViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HotSearchWordAdapter extends AutoFitViewGroup.AutoFitAdapter<AutoFitViewGroup.AutoFitItemHolder> {

    private LayoutInflater inflater;
    /**
     * Typed as Object, so entries that are not HotSearchWordItemDO still count toward getItemCount
     * but bind nothing.
     */
    private List<Object> items = new ArrayList<Object>();

    /**
     * Package-visible so the click listener can reach the search screen's input field and history.
     */
    SearchDoorActivity activity;

    @Override
    public AutoFitViewGroup.AutoFitItemHolder onCreateViewHolder() {
        return createHotWordViewHolder();
    }

    public HotSearchWordAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
        // Any Activity that is not a SearchDoorActivity throws ClassCastException here.
        this.activity = (SearchDoorActivity)activity;
    }

    public HotSearchWordViewHolder createHotWordViewHolder() {
        // Inflated with no parent, so the item's root layout params are not applied at inflate
        // time.
        View view = inflater.inflate(R.layout.hot_search_word_list_item, null);
        return view == null ? null : new HotSearchWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AutoFitViewGroup.AutoFitItemHolder holder, int position) {
        if (holder == null || !(holder instanceof HotSearchWordViewHolder) || !(getItem(position) instanceof HotSearchWordItemDO)) {
            return;
        }
        HotSearchWordViewHolder wordViewHolder = (HotSearchWordViewHolder)holder;
        final HotSearchWordItemDO hotWord = (HotSearchWordItemDO)getItem(position);
        // An empty name clears the text the recycled view already showed.
        if (!TextUtils.isEmpty(hotWord.hotWordName)) {
            wordViewHolder.wordView.setText(hotWord.hotWordName);
        } else {
            wordViewHolder.wordView.setText("");
        }
        // A fresh listener on each bind, so a recycled view acts on the word it now shows rather
        // than an earlier one.
        wordViewHolder.wordView.setOnClickListener(new HotSearchWordClickListener(this, hotWord));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Positions at or past the end give null, which binding treats as nothing to show; with 3
        // items, position 3 yields null.
        return position < getItemCount() ? items.get(position) : null;
    }

    public List<Object> getItems() {
        // Returns the adapter's own list, so changes made through it take effect on the next bind.
        return items;
    }

    public void setData(List<HotSearchWordItemDO> hotWords) {
        // Clears first so only the new words remain; the words are copied into the adapter's list,
        // so later changes to hotWords don't reach it.
        clear();
        items.addAll(hotWords);
    }

    public void clear() {
        items.clear();
    }
}

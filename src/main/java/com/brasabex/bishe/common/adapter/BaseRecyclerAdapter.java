/*
 * Shared base for RecyclerView adapters that hold an in-memory item list, plus the inflater and
 * image loader that subclasses use to build rows. Subclasses supply view holder creation and
 * binding, and the item count is simply the list size.
 */
package com.brasabex.bishe.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.brasabex.bishe.common.image.ImageLoaderFactory;

import in.srain.cube.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 没有ListView、GridView等有System默认适配器提供，只能自己实现基类Adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<>();

    public Activity activity;

    protected LayoutInflater inflater;

    protected ImageLoader imageLoader;

    public BaseRecyclerAdapter(Activity activity) {
        this.activity = activity;
        this.imageLoader = ImageLoaderFactory.create(activity);
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * None of the list mutators notify the adapter, so callers must call a notify method after
     * changing items.
     */
    public void clearItems() {
        items.clear();
    }

    public void addItems(List<T> items) {
        if (items != null)
            this.items.addAll(items);
    }

    public T getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        return position < getItemCount() ? items.get(position) : null;
    }

    public void removeItem(int index) {
        items.remove(index);
    }

    public int indexOf(T t) {
        return items.indexOf(t);
    }

    public List<T> getItems() {
        return items;
    }

    public void onRefresh() {}

}

/*
 * Fills a RecyclerView with category entries, each row inflated from category_cat_list_item and
 * wrapped in a CategoryCatHolder. The base adapter supplies the inflater, imageLoader and getItem,
 * and binding copies each item's cat_name into the holder's text view and loads its thumb image
 * into the holder's image view.
 */
package com.brasabex.bishe.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.data.CategoryCatItem;
import com.brasabex.bishe.category.holder.CategoryCatHolder;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;

/**
 * <p>
 * 分类--分类 RecyclerAdapter
 */

public class CategoryCatAdapter extends BaseRecyclerAdapter<CategoryCatItem> {

    public CategoryCatAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        View view = inflater.inflate(R.layout.category_cat_list_item, null);
        return view == null ? null : new CategoryCatHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder or item type is left unbound; a null or empty name or thumb is skipped
        // too, so the view keeps whatever it already showed.
        if (holder != null && holder instanceof CategoryCatHolder && getItem(position) instanceof CategoryCatItem) {
            CategoryCatHolder h = (CategoryCatHolder) holder;
            CategoryCatItem item = getItem(position);
            // 分类名
            if (!TextUtils.isEmpty(item.cat_name)) {
                h.name.setText(item.cat_name);
            }

            // 分类图
            if (!TextUtils.isEmpty(item.thumb)) {
                h.image.loadImage(imageLoader, item.thumb);
            }
        }
    }


}

/*
 * Shows brands in a RecyclerView using the same row layout and CategoryCatHolder as the category
 * list, so each brand fills the name text and image slots. Rows come from category_cat_list_item
 * through the base adapter's inflater, and binding takes brand_name and brand_logo from each
 * CategoryCountryItem.
 */
package com.brasabex.bishe.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.data.CategoryCountryItem;
import com.brasabex.bishe.category.holder.CategoryCatHolder;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;

/**
 * <p/>
 * 分类 -- 品牌分类 RecyclerAdapter
 */

public class CategoryCountryAdapter extends BaseRecyclerAdapter<CategoryCountryItem> {

    public CategoryCountryAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_cat_list_item, null);
        return view == null ? null : new CategoryCatHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only a CategoryCatHolder paired with a CategoryCountryItem is bound; a null or empty
        // name or logo is skipped, leaving the view's current content in place.
        if (holder != null && holder instanceof CategoryCatHolder && getItem(position) instanceof CategoryCountryItem) {
            CategoryCatHolder h = (CategoryCatHolder) holder;
            CategoryCountryItem item = getItem(position);

            // 品牌名
            if(!TextUtils.isEmpty(item.brand_name)) h.name.setText(item.brand_name);
            // 品牌图
            if(!TextUtils.isEmpty(item.brand_logo)) h.image.loadImage(imageLoader, item.brand_logo);
        }
    }
}

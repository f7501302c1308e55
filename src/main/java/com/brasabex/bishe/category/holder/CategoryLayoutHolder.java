/*
 * Wraps a category item view and exposes it through the field matching its type, either
 * CategoryGoodsItemLayout or CategoryItemLayout.
 */
package com.brasabex.bishe.category.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasabex.bishe.category.layout.CategoryGoodsItemLayout;
import com.brasabex.bishe.category.layout.CategoryItemLayout;

public class CategoryLayoutHolder extends RecyclerView.ViewHolder {
    public CategoryGoodsItemLayout goodsLayout;
    public CategoryItemLayout      itemLayout;

    public CategoryLayoutHolder(View itemView) {
        super(itemView);
        // The goods type is checked first, so a view of both types fills only goodsLayout; a view
        // of neither type leaves both fields null.
        if (itemView instanceof CategoryGoodsItemLayout) {
            goodsLayout = (CategoryGoodsItemLayout) itemView;
        } else if (itemView instanceof CategoryItemLayout) {
            itemLayout = (CategoryItemLayout) itemView;
        }
    }
}

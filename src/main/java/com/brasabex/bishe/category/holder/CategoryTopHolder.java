/*
 * Caches the single name TextView of a top category item, found once when the holder is created.
 */
package com.brasabex.bishe.category.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

public class CategoryTopHolder extends RecyclerView.ViewHolder {
    public TextView name;

    public CategoryTopHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv_category_top_cat_item);

    }

}

/*
 * Caches a category item's image and name views, looked up once when the holder is created so each
 * bind can reuse them. A field stays null if the item layout lacks its id.
 */
package com.brasabex.bishe.category.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

import in.srain.cube.image.CubeImageView;

public class CategoryCatHolder extends RecyclerView.ViewHolder {
    public CubeImageView image;
    public TextView      name;

    public CategoryCatHolder(View itemView) {
        super(itemView);
        image = (CubeImageView) itemView.findViewById(R.id.civ_category_cat_list_item_img);
        name = (TextView) itemView.findViewById(R.id.tv_category_cat_list_item_name);
    }
}

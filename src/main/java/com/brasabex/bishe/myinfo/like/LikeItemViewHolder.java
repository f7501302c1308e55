/*
 * Holds the views of one liked-brand row (logo image, brand name and divider), looked up once when
 * the row is inflated so LikeListAdapter can bind data without repeating the lookups.
 */
package com.brasabex.bishe.myinfo.like;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

import in.srain.cube.image.CubeImageView;

public class LikeItemViewHolder extends RecyclerView.ViewHolder {

    public CubeImageView logoImage;

    public TextView brandNameText;

    public View divider;

    public LikeItemViewHolder(View itemView) {
        super(itemView);
        logoImage = (CubeImageView) itemView.findViewById(R.id.iv_my_like_list_item_logo);
        brandNameText = (TextView) itemView.findViewById(R.id.tv_my_like_list_item_brand);
        divider = itemView.findViewById(R.id.divider_my_like_list_item);
    }
}

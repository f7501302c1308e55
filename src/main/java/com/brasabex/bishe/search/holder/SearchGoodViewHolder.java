/*
 * Finds the image, title and price views of one search-result row once, and sets the image's
 * height when the holder is made. The height is the same for every row.
 */
package com.brasabex.bishe.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.search.SearchListActivity;

import in.srain.cube.image.CubeImageView;

public class SearchGoodViewHolder extends RecyclerView.ViewHolder {

    public CubeImageView image;
    public TextView titleView;
    public TextView priceView;

    /**
     * Computed once when the class loads, from the screen width at that moment: half the width
     * less the item margin, so 1080 with a margin of 10 gives 530.
     */
    private static final int imageHeight = HaiApplication.screenWidth / 2 - SearchListActivity.itemMargin; // 图片高度

    public SearchGoodViewHolder(View itemView) {
        super(itemView);
        image = (CubeImageView)itemView.findViewById(R.id.iv_search_good_img);
        // Edits the existing layout params in place; the new height takes effect at the view's
        // next layout.
        image.getLayoutParams().height = imageHeight;
        titleView = (TextView)itemView.findViewById(R.id.tv_search_good_title);
        priceView = (TextView)itemView.findViewById(R.id.tv_search_good_shop_price);
    }
}

/*
 * Looks up the views of one saved-goods row once, in the constructor, so CollectionAdapter can
 * fill them on each bind. checkBox is an ImageView whose icon shows the selection state. goodImage
 * is a SmartCubeImageView that the adapter loads from the item's image address, and the remaining
 * fields are text views for the name, location, prices and discount.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.image.SmartCubeImageView;

/**
 * 收藏viewholder
 */
public class CollectionViewHolder extends RecyclerView.ViewHolder {

    public SmartCubeImageView goodImage;
    public TextView titleView;
    public TextView locationView;
    public TextView shopPriceView;
    public TextView marketPriceView;
    public ImageView checkBox;
    public TextView discountView;

    public CollectionViewHolder(View itemView) {
        super(itemView);
        checkBox = (ImageView) itemView.findViewById(R.id.iv_my_collection_check_box);
        goodImage = (SmartCubeImageView) itemView.findViewById(R.id.iv_my_collection_good_img);
        locationView = (TextView) itemView.findViewById(R.id.tv_my_collection_location);
        titleView = (TextView) itemView.findViewById(R.id.tv_my_collection_good_title);
        marketPriceView = (TextView) itemView.findViewById(R.id.tv_my_collection_good_market_price);
        shopPriceView = (TextView) itemView.findViewById(R.id.tv_my_collection_good_shop_price);
        discountView = (TextView) itemView.findViewById(R.id.tv_my_collection_discount);
    }
}

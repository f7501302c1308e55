/*
 * Binds brand list rows, each showing up to two goods side by side under an optional series
 * header. Every row is a new BrandListItemLayout wrapped in a BrandViewHolder. Binding sets the
 * header from flagTitle and always fills the left goods cell. The right cell is shown whenever the
 * item has a second goods id or image. The left and right cells each get their own click listener,
 * and both open the goods detail panel.
 */
package com.brasabex.bishe.category.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.category.list.data.BrandMyListDo;
import com.brasabex.bishe.category.list.holder.BrandViewHolder;
import com.brasabex.bishe.category.list.layout.BrandListItemLayout;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;

public class BrandListAdapter extends BaseRecyclerAdapter<BrandMyListDo> {
    private Context context;

    public BrandListAdapter(Activity activity){
        super(activity);
        context = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrandListItemLayout itemLayout = new BrandListItemLayout(context);
        return itemLayout == null ? null : new BrandViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of another type, or an item that is not a BrandMyListDo, is skipped. Such a
        // recycled view keeps what it last showed.
        if (holder instanceof BrandViewHolder) {
            if (getItem(position) instanceof BrandMyListDo) {
                BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
                BrandMyListDo brandItem = getItem(position);
                BrandListItemLayout itemLayout = brandViewHolder.itemLayout;
                // Only rows with flagTitle show the series logo and name. Other rows set both
                // itemView and topLayout to GONE, so the header takes no space in the row.
                if(brandItem.flagTitle){
                    itemLayout.itemView.setVisibility(View.VISIBLE);
                    itemLayout.topLayout.setVisibility(View.VISIBLE);
                    itemLayout.topImageView.loadImage(activity,brandItem.getSeriesPromoLogo());
                    itemLayout.titleText.setText(brandItem.getSeriesName());
                }else{
                    itemLayout.itemView.setVisibility(View.GONE);
                    itemLayout.topLayout.setVisibility(View.GONE);
                }
                itemLayout.itemImageLeft.loadImage(activity,brandItem.getGoodsImg());
                itemLayout.itemNameLeft.setText(brandItem.getGoodsName());
                // Both prices get a ￥ prefix and are joined to the values exactly as returned.
                itemLayout.nowPriceLeft.setText("￥"+brandItem.getShopPrice());
                itemLayout.beforePriceLeft.setText("￥"+brandItem.getMarketPrice());
                //点击进入详细页面
                itemLayout.itemLeftLayout.setOnClickListener(new BrandDetailClickListener(this,brandItem));
                // The right cell is hidden only when both the second id and the second image are
                // null. INVISIBLE still keeps the cell's space in the layout. Example: an id of
                // "123" with a null image shows the cell, and its image is loaded with an empty
                // string.
                if(brandItem.getGoodsIdT()==null&&brandItem.getGoodsImgT()==null){
                    itemLayout.itemRightLayout.setVisibility(View.INVISIBLE);
                }else{
                    itemLayout.itemRightLayout.setVisibility(View.VISIBLE);
                    // An empty field clears what a recycled row showed before.
                    if(!TextUtils.isEmpty(brandItem.getGoodsImgT())){
                        itemLayout.itemImageRight.loadImage(activity,brandItem.getGoodsImgT());
                    } else {
                        itemLayout.itemImageRight.loadImage(activity, "");
                    }
                    if(!TextUtils.isEmpty(brandItem.getGoodsNameT())){
                        itemLayout.itemNameRight.setText(brandItem.getGoodsNameT());
                    } else {
                        itemLayout.itemNameRight.setText("");
                    }
                    if(!TextUtils.isEmpty(brandItem.getShopPriceT())){
                        itemLayout.nowPriceRight.setText("￥"+brandItem.getShopPriceT());
                    } else {
                        itemLayout.nowPriceRight.setText("");
                    }
                    if(!TextUtils.isEmpty(brandItem.getMarketPriceT())){
                        itemLayout.beforePriceright.setText("￥"+brandItem.getMarketPriceT());
                    } else {
                        itemLayout.beforePriceright.setText("");
                    }
                    //点击进入详细页面
                    itemLayout.itemRightLayout.setOnClickListener(new BrandRightClickListener(this,brandItem));
                }
            }
        }
    }
}

/*
 * Binds category list rows in the same two-goods layout that the brand list uses, with a category
 * image and name as the optional header. It reuses BrandListItemLayout and BrandViewHolder. Header
 * rows also toggle a bottom spacer view by position. The left cell is always filled. The right
 * cell is shown when either the second goods id or image is present. Each cell gets a listener
 * that opens the goods detail panel.
 */
package com.brasabex.bishe.category.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.category.list.data.CatMyListDo;
import com.brasabex.bishe.category.list.holder.BrandViewHolder;
import com.brasabex.bishe.category.list.layout.BrandListItemLayout;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;

public class CatListAdapter extends BaseRecyclerAdapter<CatMyListDo> {
    private Context context;

    public CatListAdapter(Activity activity){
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
        // Views whose holder or item type does not match are left as they are, keeping whatever
        // the recycled row showed before.
        if (holder instanceof BrandViewHolder) {
            if (getItem(position) instanceof CatMyListDo) {
                BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
                CatMyListDo catItem = getItem(position);
                BrandListItemLayout itemLayout = brandViewHolder.itemLayout;

                // Only a header row at position 0 hides bottomView. Example: a header at position
                // 0 sets it GONE, and a header at position 4 sets it VISIBLE. Rows without
                // flagTitle do not touch bottomView.
                if(catItem.flagTitle){
                    // 最上面一个标题不显示一个空行
                    if(position==0){
                        itemLayout.bottomView.setVisibility(View.GONE);
                    }else{
                        itemLayout.bottomView.setVisibility(View.VISIBLE);
                    }
                    itemLayout.itemView.setVisibility(View.VISIBLE);
                    itemLayout.topLayout.setVisibility(View.VISIBLE);
                    itemLayout.topImageView.loadImage(activity,catItem.getCatImg());
                    itemLayout.titleText.setText(catItem.getCatName());
                }else{
                    // Non-header rows collapse the header with GONE, so it takes no space at all.
                    itemLayout.itemView.setVisibility(View.GONE);
                    itemLayout.topLayout.setVisibility(View.GONE);
                }
                itemLayout.itemImageLeft.loadImage(activity,catItem.getGoodsImg());
                itemLayout.itemNameLeft.setText(catItem.getGoodsName());
                itemLayout.nowPriceLeft.setText("￥"+catItem.getShopPrice());
                itemLayout.beforePriceLeft.setText("￥"+catItem.getMarketPrice());
                //点击进入详细页面
                itemLayout.itemLeftLayout.setOnClickListener(new CatDetailClickListener(this,catItem));
                // The right cell is hidden, keeping its space through INVISIBLE, only when both
                // the second id and the second image are null. If either one is present, the cell
                // is filled field by field.
                if(catItem.getGoodsIdT()==null&&catItem.getGoodsImgT()==null){
                    itemLayout.itemRightLayout.setVisibility(View.INVISIBLE);
                }else{
                    itemLayout.itemRightLayout.setVisibility(View.VISIBLE);
                    // An empty field clears what a recycled row showed before.
                    if(!TextUtils.isEmpty(catItem.getGoodsImgT())){
                        itemLayout.itemImageRight.loadImage(activity,catItem.getGoodsImgT());
                    } else {
                        itemLayout.itemImageRight.loadImage(activity, "");
                    }
                    if(!TextUtils.isEmpty(catItem.getGoodsNameT())){
                        itemLayout.itemNameRight.setText(catItem.getGoodsNameT());
                    } else {
                        itemLayout.itemNameRight.setText("");
                    }
                    if(!TextUtils.isEmpty(catItem.getShopPriceT())){
                        itemLayout.nowPriceRight.setText("￥"+catItem.getShopPriceT());
                    } else {
                        itemLayout.nowPriceRight.setText("");
                    }
                    if(!TextUtils.isEmpty(catItem.getMarketPriceT())){
                        itemLayout.beforePriceright.setText("￥"+catItem.getMarketPriceT());
                    } else {
                        itemLayout.beforePriceright.setText("");
                    }
                    //点击进入详细页面
                    itemLayout.itemRightLayout.setOnClickListener(new CatRightClickListener(this,catItem));
                }
            }
        }
    }
}

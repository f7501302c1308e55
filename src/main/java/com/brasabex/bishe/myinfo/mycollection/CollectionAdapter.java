/*
 * Binds saved goods into RecyclerView rows, showing an image, the name, a shop price with a
 * smaller currency sign, a struck-through market price and a selection box. onCreateViewHolder
 * inflates the row and wraps it in a CollectionViewHolder, and onBindViewHolder fills its views
 * from the item at the position. The selection flag lives on each MyCollectionItemDO. A new
 * CollectionItemClickListener is attached on every bind and toggles both that flag and the box
 * icon, so the selection stays with the item when rows are recycled.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.data.MyCollectionItemDO;

/**
 * 收藏adapter
 */
public class CollectionAdapter extends BaseRecyclerAdapter<MyCollectionItemDO> {

    private Activity activity;

    public CollectionAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_collection_goods_list_item, null);
        return view != null ? new CollectionViewHolder(view) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof CollectionViewHolder) {
            if (getItem(position) instanceof MyCollectionItemDO) {
                CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
                MyCollectionItemDO myCollectionItemDO = getItem(position);
                /**商品图片*/
                if (!TextUtils.isEmpty(myCollectionItemDO.getImg())) {
                    viewHolder.goodImage.loadImage(imageLoader, myCollectionItemDO.getImg());
                } else {
                    viewHolder.goodImage.loadImage(imageLoader, "");
                }
                viewHolder.titleView.setText(myCollectionItemDO.goodName);

                if (!TextUtils.isEmpty(myCollectionItemDO.strGoodShopPrice)) {
                    // For example, a strGoodShopPrice of "99" becomes "￥99", and the span from 0
                    // to 1 covers only the ￥ sign.
                    String shopPrice = "￥" + myCollectionItemDO.strGoodShopPrice;
                    SpannableStringBuilder shopPriceStyles = new SpannableStringBuilder(shopPrice);
                    // ￥符号的字号设为10dip
                    shopPriceStyles.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // 设置shopPriceView的内容
                    viewHolder.shopPriceView.setText(shopPriceStyles);
                } else {
                    // A missing shop price shows the placeholder as plain text with no size span.
                    viewHolder.shopPriceView.setText("暂无价格");
                }

                if (!TextUtils.isEmpty(myCollectionItemDO.strGoodMarketPrice)) {
                    viewHolder.marketPriceView.setText("￥" + myCollectionItemDO.strGoodMarketPrice);
                    // setFlags replaces every paint flag, so anti-aliasing is kept by passing it
                    // together with the strike-through flag.
                    viewHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                } else {
                    viewHolder.marketPriceView.setText("暂无价格");
                    // Resetting the flags here clears any strike-through that a recycled row kept
                    // from an earlier item with a market price.
                    viewHolder.marketPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }

                // The icon follows the item, since a recycled row may have shown another one.
                viewHolder.checkBox.setImageResource(myCollectionItemDO.isSelected ? R.drawable.common_select_pre : R.drawable.common_select_nor);
                // 点击勾选框切换选中状态
                viewHolder.checkBox.setOnClickListener(new CollectionItemClickListener(this, myCollectionItemDO, viewHolder));
            }
        }
    }
}

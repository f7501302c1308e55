/*
 * Binds search-result goods to RecyclerView rows, each with an image, a title and a price, and
 * shows fixed placeholder text when a field is empty. The inflater, the imageLoader and the
 * per-position getItem all come from BaseRecyclerAdapter. Holders come from SearchGoodViewHolder,
 * which also sizes the image.
 */
package com.brasabex.bishe.search.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.search.data.SearchGoodItemDO;
import com.brasabex.bishe.search.holder.SearchGoodViewHolder;

public class SearchGoodAdapter extends BaseRecyclerAdapter<SearchGoodItemDO>{

    public SearchGoodAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view.
        View view = inflater.inflate(R.layout.search_list_item, null);
        return view == null ? null : new SearchGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder or item of another type leaves the row as it was.
        if(!(holder instanceof SearchGoodViewHolder) || !(getItem(position) instanceof SearchGoodItemDO)) {
            return;
        }

        SearchGoodViewHolder goodViewHolder = (SearchGoodViewHolder)holder;
        SearchGoodItemDO searchGoodItemDO = getItem(position);

        // With no image URL a recycled view drops its previous picture.
        if (!TextUtils.isEmpty(searchGoodItemDO.goods_img)) {
            goodViewHolder.image.loadImage(imageLoader, searchGoodItemDO.goods_img);
        } else {
            goodViewHolder.image.loadImage(imageLoader, "");
        }
        if(!TextUtils.isEmpty(searchGoodItemDO.goods_name)) {
            goodViewHolder.titleView.setText(searchGoodItemDO.goods_name);
        } else {
            // Placeholder title for a goods entry with no name.
            goodViewHolder.titleView.setText("暂无信息");
        }
        if(!TextUtils.isEmpty(searchGoodItemDO.shop_price)) {
            // Prefixes the currency sign, so a shop_price of "59.00" becomes "￥59.00".
            SpannableStringBuilder priceStr = new SpannableStringBuilder("￥" + searchGoodItemDO.shop_price);
            // The span covers index 0 to 1, the currency sign only, drawing it at 12 dip because
            // the second argument is true; the digits keep the view's own text size.
            priceStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            goodViewHolder.priceView.setText(priceStr);
        } else {
            // Placeholder text for a goods entry with no price.
            goodViewHolder.priceView.setText("暂无价格");
        }
    }
}

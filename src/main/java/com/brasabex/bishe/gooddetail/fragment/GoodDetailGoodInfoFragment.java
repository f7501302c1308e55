/*
 * Fills the title, market price, shop price and discount of the good. Each field is set only when
 * its text is non-empty; otherwise the layout's text stays.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;

/**
 * good info fragment in good details page, this include title, price...ect
 */
public class GoodDetailGoodInfoFragment extends GoodDetailBizFragment {

    private InfoViewHolder infoHolder;

    @Override
    protected int getLayoutResId() {
        return R.layout.good_detail_good_info_fragment;
    }

    @Override
    protected void initViews() {
        infoHolder = new InfoViewHolder(rootView);
    }

    @Override
    protected void bindGoodDetail(@NonNull GoodDetailDO detail) {
        if (!TextUtils.isEmpty(detail.goodsName)) {
            infoHolder.titleView.setText(detail.goodsName);
        }
        if (!TextUtils.isEmpty(detail.marketPrice)) {
            // A market price of 199 shows as "国内价：￥199", struck through.
            infoHolder.marketPriceView.setText("国内价：￥" + detail.marketPrice);
            // setFlags replaces all paint flags with exactly strike-through plus anti-aliasing.
            infoHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 添加删除线
        }
        if (!TextUtils.isEmpty(detail.shopPrice)) {
            infoHolder.shopPriceView.setText("￥" + detail.shopPrice);
        }
        if (!TextUtils.isEmpty(detail.discount)) {
            // A discount of 8.5 shows as "8.5折".
            infoHolder.discountView.setText(detail.discount + "折");
        }
    }

    private class InfoViewHolder {
        public TextView titleView;
        public TextView marketPriceView;
        public TextView shopPriceView;
        public TextView discountView;

        public InfoViewHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.tv_good_detail_good_title);
            marketPriceView = (TextView) rootView.findViewById(R.id.tv_good_detail_market_price);
            shopPriceView = (TextView) rootView.findViewById(R.id.tv_good_detail_shop_price);
            discountView = (TextView) rootView.findViewById(R.id.tv_good_detail_discount);
        }
    }
}

/*
 * Fills the shipping fee and a tariff note. The note is built only when both rate and tariff are
 * present, with its second sentence coloured and the whole block made clickable. Otherwise a
 * no-info message is shown and no click handler is set.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;

/**
 * Shipping Info fragment in good details page, like shopping charge, tariff...ect
 */
public class GoodDetailShippingInfoFragment extends GoodDetailBizFragment {

    private ShippingViewHolder shippingHolder;


    @Override
    protected int getLayoutResId() {
        return R.layout.good_detail_shipping_info_fragment;
    }

    @Override
    protected void initViews() {
        shippingHolder = new ShippingViewHolder(rootView);
    }

    @Override
    protected void bindGoodDetail(@NonNull GoodDetailDO detail) {
        // An empty fee leaves the layout's text in place.
        if (!TextUtils.isEmpty(detail.shippingFee)) {
            shippingHolder.shippingFeeView.setText(detail.shippingFee);
        }
        if (!TextUtils.isEmpty(detail.rate) && !TextUtils.isEmpty(detail.tariff)) {
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append("本商品适用税率为").append(detail.rate).append("，");

            // The colour starts after the first sentence. With rate "11.9%" and tariff "50", only
            // "若订单总税额≤50元则免征，直接下单可免税哦！" is coloured.
            int start = span.length();
            span.append("若订单总税额≤").append(detail.tariff).append("元则免征，直接下单可免税哦！");
            int end = span.length();
            // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end take on the colour too.
            span.setSpan(new ForegroundColorSpan(HaiApplication.context.getResources().getColor(R.color.app_hai_main_color)),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            shippingHolder.tariffView.setText(span);
            shippingHolder.container.setOnClickListener(new TariffIntroClickListener(this));
        } else {
            // In this case the container gets no click listener.
            shippingHolder.tariffView.setText(R.string.no_info_error_msg);
        }
    }

    /**
     * Caches the container and the two text views of the shipping section.
     */
    private class ShippingViewHolder {
        public LinearLayout container;
        public TextView shippingFeeView;
        public TextView tariffView;

        public ShippingViewHolder(View rootView) {
            container = (LinearLayout) rootView.findViewById(R.id.ll_good_detail_shipping_info_layout);
            shippingFeeView = (TextView) rootView.findViewById(R.id.tv_good_detail_shipping_charge);
            tariffView = (TextView) rootView.findViewById(R.id.tv_good_detail_Tariff_info);
        }
    }
}

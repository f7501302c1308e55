/*
 * Looks up the views of one coupon row once, so CouponAdapter can fill them on every bind without
 * searching again. The fields are package-private for the adapter to use directly. The left and
 * right layouts and the divider image are touched only by the used and expired styling.
 */
package com.brasabex.bishe.myinfo.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;

public class CouponViewHolder extends RecyclerView.ViewHolder {
    TextView valueText;
    TextView conditionText;
    TextView expiryText;
    ImageView statusImage;
    ViewGroup leftLayout;
    ViewGroup rightLayout;
    ImageView dividerImage;

    /**
     * Each cast assumes the row layout gives these ids the matching widget types.
     */
    public CouponViewHolder(View itemView) {
        super(itemView);
        valueText = (TextView) itemView.findViewById(R.id.tv_coupon_value);
        conditionText = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
        expiryText = (TextView) itemView.findViewById(R.id.tv_coupon_expiry_date_value);
        statusImage = (ImageView) itemView.findViewById(R.id.iv_coupon_status);
        leftLayout = (ViewGroup) itemView.findViewById(R.id.vg_my_coupon_item_left_layout);
        rightLayout = (ViewGroup) itemView.findViewById(R.id.vg_my_coupon_item_right_layout);
        dividerImage = (ImageView) itemView.findViewById(R.id.iv_my_coupon_item_divider);
    }
}

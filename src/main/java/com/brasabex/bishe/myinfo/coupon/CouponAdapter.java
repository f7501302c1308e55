/*
 * Turns coupon records into list rows. The displayed text comes from the string amounts and dates
 * on each record. When the adapter is built for the used or expired tab, rows are also greyed out.
 * The coupon type is fixed when the adapter is constructed, and MyCouponFragment creates one
 * adapter per tab, so every row in one list gets the same styling. onBindViewHolder fills a
 * CouponViewHolder in order: face value, usage condition, validity dates, then the tab-specific
 * style.
 */
package com.brasabex.bishe.myinfo.coupon;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.data.MyCouponItemDO;

public class CouponAdapter extends BaseRecyclerAdapter<MyCouponItemDO> {

    /**
     * Holds one of the MyCouponFragment TYPE_ constants. Only TYPE_USED and TYPE_EXPIRED change a
     * row's look; any other value leaves the layout's default style.
     */
    private int couponType;
    /**
     * Kept so applyUsedStyle can read colours from resources.
     */
    private Activity activity;

    public CouponAdapter(Activity activity, int couponType) {
        super(activity);
        this.couponType = couponType;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `inflater` is provided by BaseRecyclerAdapter. The row is inflated without a parent, and
        // a null view yields a null holder.
        View itemView = inflater.inflate(R.layout.my_coupon_fragment_list_item, null);
        return itemView != null ? new CouponViewHolder(itemView) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders created by onCreateViewHolder are filled in; any other holder is left as it
        // is.
        if (holder != null && holder instanceof CouponViewHolder) {
            if (getItem(position) instanceof MyCouponItemDO){
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                MyCouponItemDO couponItemDO = getItem(position);

                //面额
                String typeMoney = couponItemDO.getType_money().trim();
                // A whole amount drops its ".00" suffix, so "20.00" shows as "20", while "20.50"
                // or "20" show unchanged. The getter returns "" for null, so trim() and endsWith()
                // always get a string.
                if(typeMoney.endsWith(".00")){
                    couponViewHolder.valueText.setText(typeMoney.substring(0,typeMoney.length()-3));
                }else{
                    couponViewHolder.valueText.setText(typeMoney);
                }

                //使用条件
                String minGoodsAmount = couponItemDO.getMin_goods_amount().trim();
                // The face value is read and trimmed again into its own variable, so the condition
                // line can strip ".00" without touching the value text already set.
                String type_money = couponItemDO.getType_money().trim();
                // Only the exact strings "0" and "0.00" count as having no minimum spend. Other
                // spellings, such as "0.0", fall through to the spend-and-save text.
                if(minGoodsAmount.equals("0")||minGoodsAmount.equals("0.00")){
                    couponViewHolder.conditionText.setText(R.string.my_coupon_list_item_no_condition);
                }else{
                    if(minGoodsAmount.endsWith(".00")){
                        minGoodsAmount = minGoodsAmount.substring(0,minGoodsAmount.length()-3);
                    }
                    if(type_money.endsWith(".00")){
                        type_money = type_money.substring(0,type_money.length()-3);
                    }
                    // For example, a minimum of "100.00" and a face value of "20.00" give "满 100 减
                    // 20".
                    couponViewHolder.conditionText.setText("满 "+minGoodsAmount+" 减 "+type_money);
                }

                //有效期
                couponViewHolder.expiryText.setText("有效日期："+couponItemDO.getUse_start_date()+" - "+couponItemDO.getUse_end_date());

                //已使用或者已过期优惠券 添加样式
                switch (couponType){
                    case MyCouponFragment.TYPE_USED:
                        applyUsedStyle(couponViewHolder);
                        couponViewHolder.statusImage.setVisibility(View.VISIBLE);
                        couponViewHolder.statusImage.setImageResource(R.drawable.ic_used);
                        break;
                    case MyCouponFragment.TYPE_EXPIRED:
                        applyUsedStyle(couponViewHolder);
                        couponViewHolder.statusImage.setVisibility(View.VISIBLE);
                        couponViewHolder.statusImage.setImageResource(R.drawable.ic_expired);
                        break;
                    default:
                        break;
                }

            }

        }
    }

    /**
     * Gives the condition text, the expiry text and the left panel the same grey colour, swaps the
     * divider image and recolours the right panel. The value text and the status image are handled
     * by the caller.
     */
    private void applyUsedStyle(CouponViewHolder couponViewHolder) {
        int textColor = activity.getResources().getColor(R.color.app_font_color_c2);
        couponViewHolder.conditionText.setTextColor(textColor);
        couponViewHolder.expiryText.setTextColor(textColor);
        couponViewHolder.dividerImage.setImageResource(R.drawable.ic_vouchers_uesd);
        couponViewHolder.leftLayout.setBackgroundColor(textColor);
        couponViewHolder.rightLayout.setBackgroundColor(activity.getResources().getColor(R.color.app_divider_line_bg_ee));
    }
}

/*
 * Carries one coupon from the confirmation reply's bonus list. When it is picked,
 * ChoiceCouponItemClickListener sends its type_money as the chosen amount and its bonus_id as the
 * chosen id. It is Serializable, so it can be put into a Bundle or Intent.
 */
package com.brasabex.bishe.order.data;

import java.io.Serializable;

/**
 * 可选的代金券
 */
public class ChoiceCouponDO implements Serializable {

    /**
     * Sent back under choice_coupon_id when the coupon is picked.
     */
    private String bonus_id;
    private String type_money;
    private String min_goods_amount;
    private String use_start_date;
    private String use_end_date;

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getType_money() {
        return type_money;
    }

    public void setType_money(String type_money) {
        this.type_money = type_money;
    }

    public String getMin_goods_amount() {
        return min_goods_amount;
    }

    public void setMin_goods_amount(String min_goods_amount) {
        this.min_goods_amount = min_goods_amount;
    }

    public String getUse_start_date() {
        return use_start_date;
    }

    public void setUse_start_date(String use_start_date) {
        this.use_start_date = use_start_date;
    }

    public String getUse_end_date() {
        return use_end_date;
    }

    public void setUse_end_date(String use_end_date) {
        this.use_end_date = use_end_date;
    }
}

/*
 * Holds one coupon record in fields named in snake case, each with a setter of the same name.
 * Every getter turns null into an empty string, so CouponAdapter can call trim and endsWith
 * without null checks. Amounts and dates are kept as strings exactly as set; all formatting
 * happens in CouponAdapter.
 */
package com.brasabex.bishe.myinfo.data;

public class MyCouponItemDO {

    private String bonus_id;
    private String bonus_sn;
    private String user_id;
    private String used_time;
    private String order_id;
    private String type_name;
    /**
     * Face value as a decimal string, such as "20.00", which the adapter shows as "20".
     */
    private String type_money;
    private String use_start_date;
    private String use_end_date;
    /**
     * Minimum spend as a string; "0" or "0.00" is shown as having no condition.
     */
    private String min_goods_amount;

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public void setBonus_sn(String bonus_sn) {
        this.bonus_sn = bonus_sn;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * The parameter name differs from the field, but the setter name still matches type_name.
     */
    public void setType_name(String bonus_type_name) {
        this.type_name = bonus_type_name;
    }

    public void setType_money(String bonus_type_money) {
        this.type_money = bonus_type_money;
    }

    public void setUse_start_date(String use_start_date) {
        this.use_start_date = use_start_date;
    }

    public void setUse_end_date(String use_end_date) {
        this.use_end_date = use_end_date;
    }

    public void setMin_goods_amount(String min_goods_amount) {
        this.min_goods_amount = min_goods_amount;
    }

    public String getBonus_id() {
        return bonus_id==null?"":bonus_id;
    }

    public String getBonus_sn() {
        return bonus_sn==null?"":bonus_sn;
    }

    public String getUser_id() {
        return user_id==null?"":user_id;
    }

    public String getUsed_time() {
        return used_time==null?"":used_time;
    }

    public String getOrder_id() {
        return order_id==null?"":order_id;
    }

    public String getType_name() {
        return type_name==null?"":type_name;
    }

    /**
     * Returns "" when unset, so the adapter's trim() and endsWith(".00") calls never see null.
     */
    public String getType_money() {
        return type_money==null?"":type_money;
    }

    public String getUse_start_date() {
        return use_start_date==null?"":use_start_date;
    }

    public String getUse_end_date() {
        return use_end_date==null?"":use_end_date;
    }

    public String getMin_goods_amount() {
        return min_goods_amount==null?"":min_goods_amount;
    }
}

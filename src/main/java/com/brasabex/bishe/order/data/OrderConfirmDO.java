/*
 * Holds the money figures of the order confirmation, mapped from the reply's total object through
 * the setters. All amounts stay strings, as the server sends them.
 */
package com.brasabex.bishe.order.data;

/**
 * 订单确认页的金额
 */
public class OrderConfirmDO {

    /**
     * Public and without a getter or setter, so it is read and written directly as a field.
     */
    public String shipping_mode; // "1" 包邮

    private String goods_price;
    private String shipping_fee;
    private String goods_rate_price;             // 税费
    private String goods_tariff_derate_minimum;  // 税费不超过此额免征
    private String bonus_money;
    /**
     * The sum to pay is as given by the reply; this class does no arithmetic on any of its fields.
     */
    private String total_price;

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getGoods_rate_price() {
        return goods_rate_price;
    }

    public void setGoods_rate_price(String goods_rate_price) {
        this.goods_rate_price = goods_rate_price;
    }

    public String getGoods_tariff_derate_minimum() {
        return goods_tariff_derate_minimum;
    }

    public void setGoods_tariff_derate_minimum(String goods_tariff_derate_minimum) {
        this.goods_tariff_derate_minimum = goods_tariff_derate_minimum;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public void setBonus_money(String bonus_money) {
        this.bonus_money = bonus_money;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}

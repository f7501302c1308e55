/*
 * Describes one goods row of the order confirmation, built by OrderConfirmResponseParser from the
 * goods_list array through JsonUtils.parseArray. Every field is a string as the server sends it,
 * including the price, the count in goods_number and the rate in format_rate, so any arithmetic
 * needs parsing first.
 */
package com.brasabex.bishe.order.data;

/**
 * 订单确认页的商品
 */
public class OrderShoppingCarGoodDO {

    private String goods_name;
    private String goods_price;
    private String goods_number;
    private String format_rate;
    private String goods_attr;
    /**
     * The image location of the goods, kept as the server gives it.
     */
    private String original_img;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getFormat_rate() {
        return format_rate;
    }

    public void setFormat_rate(String format_rate) {
        this.format_rate = format_rate;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }
}

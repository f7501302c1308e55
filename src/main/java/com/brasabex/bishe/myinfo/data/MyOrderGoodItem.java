/*
 * Holds one goods entry of an order, its name and image, read back through plain getters.
 */
package com.brasabex.bishe.myinfo.data;

/**
 * 订单中的商品
 */
public class MyOrderGoodItem {

    public String goods_name;
    public String goods_img;

    public String getGoodName() {
        return goods_name;
    }

    public String getGoodImage() {
        return goods_img;
    }
}

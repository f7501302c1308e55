/*
 * Carries a shopping cart's summary figures as plain text: goods price, savings, total, item
 * count, tariff and a hidden-tariff value. Each field is public and also has a matching getter and
 * setter. No value is parsed, checked or formatted here, so callers must convert the strings
 * themselves and handle null for any field never set.
 */
package com.brasabex.bishe.shoppingcar.data;

public class ShoppingCarGoodTotalDO {

    public String goods_price;  //商品价格
    public String saving; //节省费用
    public String total_price; //总价
    public String sumnum; //商品数量
    public String tariff;  //关税
    public String hide_tariff; //隐藏税单

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSaving() {
        return saving;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getSumnum() {
        return sumnum;
    }

    public void setSumnum(String sumnum) {
        this.sumnum = sumnum;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public String getHide_tariff() {
        return hide_tariff;
    }

    public void setHide_tariff(String hide_tariff) {
        this.hide_tariff = hide_tariff;
    }
}

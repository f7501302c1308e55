/*
 * Holds one good within an order detail. fastjson maps goods_thumb, goods_name, goods_attr,
 * goods_price, goods_number and rate onto the renamed fields. Title, tag, price, count and tax
 * rate getters return "" for null; getStrIcon and getGoods_id return the raw value, which may be
 * null.
 */
package com.brasabex.bishe.myinfo.data;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderDetailGoodItemDO {

    private String goods_id;

    @JSONField(name = "goods_thumb")
    private String strIcon;

    @JSONField(name = "goods_name")
    private String strTitle;

    @JSONField(name = "goods_attr")
    private String strTag;

    @JSONField(name = "goods_price")
    private String strPrice;

    /**
     * Quantity kept as a string, just like price and rate.
     */
    @JSONField(name = "goods_number")
    private String strCount;

    @JSONField(name = "rate")
    private String strTaxRate;


    public OrderDetailGoodItemDO() {
    }

    /**
     * Sets every display field but leaves goods_id unset.
     */
    public OrderDetailGoodItemDO(String strIcon, String strTitle, String strTag, String strPrice, String strCount,String rate) {
        this.strIcon = strIcon;
        this.strTitle = strTitle;
        this.strTag = strTag;
        this.strPrice = strPrice;
        this.strCount = strCount;
        this.strTaxRate = rate;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStrIcon() {
        // No empty-string fallback here, so callers loading the icon may get null.
        return strIcon;
    }

    public void setStrIcon(String strIcon) {
        this.strIcon = strIcon;
    }

    public String getStrTitle() {
        return strTitle==null?"":strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrTag() {
        return strTag==null?"":strTag;
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

    public String getStrPrice() {
        return strPrice==null?"":strPrice;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }

    public String getStrCount() {
        return strCount==null?"":strCount;
    }

    public void setStrCount(String strCount) {
        this.strCount = strCount;
    }

    public String getStrTaxRate() {
        return strTaxRate==null?"":strTaxRate;
    }

    public void setStrTaxRate(String strTaxRate) {
        this.strTaxRate = strTaxRate;
    }
}

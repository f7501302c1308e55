/*
 * Holds one collection entry as parsed by fastjson. Server keys goodsId, goodsImg, goodsName,
 * marketPrice and shopPrice map onto the public fields. There are also a selection flag, a
 * location string and a discount string that the constructor or setters fill. Prices are kept as
 * strings. Getters return fields directly, except getImg, which turns null into an empty string.
 */
package com.brasabex.bishe.myinfo.data;

import com.alibaba.fastjson.annotation.JSONField;

public class MyCollectionItemDO {

    /**
     * A plain selection flag that defaults to false; isSelected() and setSelected() read and write
     * it.
     */
    public boolean isSelected;

    @JSONField(name = "goodsId")
    public String goodId;
    @JSONField(name = "goodsImg")
    public String img;
    @JSONField(name = "goodsName")
    public String goodName;
    @JSONField(name = "marketPrice")
    public String strGoodMarketPrice;
    @JSONField(name = "shopPrice")
    public String strGoodShopPrice;
    private String strLocation;
    /**
     * 折扣
     */
    private String strDiscount;
    public MyCollectionItemDO() {
    }

    /**
     * Fills only the display fields, so goodId stays null and getGoodId returns null for objects
     * made this way.
     */
    public MyCollectionItemDO(String strImg, String strLocation, String strTitle, String strMarketPrice, String strShopPrice, String strDiscount) {
        this.img = strImg;
        this.strLocation = strLocation;
        this.goodName = strTitle;
        this.strGoodMarketPrice = strMarketPrice;
        this.strGoodShopPrice = strShopPrice;
        this.strDiscount = strDiscount;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getImg() {
        // A null image becomes "", so callers always get a non-null string.
        return img==null?"":img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getStrGoodMarketPrice() {
        return strGoodMarketPrice;
    }

    public void setStrGoodMarketPrice(String strGoodMarketPrice) {
        this.strGoodMarketPrice = strGoodMarketPrice;
    }

    public String getStrGoodShopPrice() {
        return strGoodShopPrice;
    }

    public void setStrGoodShopPrice(String strGoodShopPrice) {
        this.strGoodShopPrice = strGoodShopPrice;
    }

    public String getStrLocation() {
        return strLocation;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public String getStrDiscount() {
        return strDiscount;
    }

    public void setStrDiscount(String strDiscount) {
        this.strDiscount = strDiscount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}

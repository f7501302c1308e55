/*
 * Holds the good detail reply as strings; the two checks read only isOnSale and goodsNumber.
 */
package com.brasabex.bishe.gooddetail.data;

import java.util.List;

/**
 * 商品详情
 */
public class GoodDetailDO {

    public String goodsId;
    public String goodsName;
    public String marketPrice;   // 国内价
    public String shopPrice;
    public String discount;      // 折扣
    public String goodsImg;
    public List<String> goodsgallery; // 轮播图
    public String goodsDescUrl;  // 图文详情页
    public String shippingFee;
    public String rate;          // 适用税率
    public String tariff;        // 免征额
    public String goodsNumber;   // 库存
    public String isOnSale;      // "0" 已下架
    public String isCollect;     // "1" 已收藏
    public GoodDetailSkuDO goodsattr;

    /**
     * Taken off sale.
     */
    public boolean isGoodSoldOut() {
        return "0".equals(isOnSale);
    }

    /**
     * On sale with nothing in stock.
     */
    public boolean isGoodOutOfStock() {
        // Off sale wins: with isOnSale "0" and goodsNumber "0" the good counts as sold out, not
        // out of stock.
        return !isGoodSoldOut() && "0".equals(goodsNumber);
    }
}

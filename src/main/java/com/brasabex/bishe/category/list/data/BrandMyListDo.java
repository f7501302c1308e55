/*
 * Holds one row of the "my brands" list. A row carries either the fields that end in T or the
 * series and goods fields, and flagTitle records which group applies. Every value is a String,
 * prices and isOnSale included, so any parsing or number formatting falls to the code that reads
 * them.
 */
package com.brasabex.bishe.category.list.data;

public class BrandMyListDo {

    /**
     * title
     */

    private String goodsIdT;
    /**
     * The T fields hold the same kinds of product data as the non-title fields, but they are kept
     * separate so one object can serve either kind of row.
     */
    private String goodsImgT;
    private String goodsNameT;
    private String shopPriceT;
    private String marketPriceT;
    /**
     * Kept as raw text. No check in this class limits it to any set of values.
     */
    private String isOnSaleT;
    private String detailUrlT;
    /**
     * 非title
     */
    private String seriesName;
    private String seriesPromoMsg;
    private String seriesPromoLogo;
    private String seriesDesc;
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    /**
     * The price is stored as text exactly as received. No rounding, currency handling or numeric
     * check is done here.
     */
    private String shopPrice;
    private String marketPrice;
    private String isOnSale;
    private String detailUrl;

    public boolean flagTitle = false;//我的品牌列表中，用于判定该item是title还是生活馆该页面复用组件的原功能，默认为非title

    /**
     * Every accessor below only stores or returns its field. There is no validation, so null and
     * empty strings pass through unchanged and the holder must handle them.
     */
    public String getGoodsIdT() {
        return goodsIdT;
    }

    public void setGoodsIdT(String goodsIdT) {
        this.goodsIdT = goodsIdT;
    }

    public String getGoodsImgT() {
        return goodsImgT;
    }

    public void setGoodsImgT(String goodsImgT) {
        this.goodsImgT = goodsImgT;
    }

    public String getGoodsNameT() {
        return goodsNameT;
    }

    public void setGoodsNameT(String goodsNameT) {
        this.goodsNameT = goodsNameT;
    }

    public String getShopPriceT() {
        return shopPriceT;
    }

    public void setShopPriceT(String shopPriceT) {
        this.shopPriceT = shopPriceT;
    }

    public String getMarketPriceT() {
        return marketPriceT;
    }

    public void setMarketPriceT(String marketPriceT) {
        this.marketPriceT = marketPriceT;
    }

    public String getIsOnSaleT() {
        return isOnSaleT;
    }

    public void setIsOnSaleT(String isOnSaleT) {
        this.isOnSaleT = isOnSaleT;
    }

    public String getDetailUrlT() {
        return detailUrlT;
    }

    public void setDetailUrlT(String detailUrlT) {
        this.detailUrlT = detailUrlT;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesPromoMsg() {
        return seriesPromoMsg;
    }

    public void setSeriesPromoMsg(String seriesPromoMsg) {
        this.seriesPromoMsg = seriesPromoMsg;
    }

    public String getSeriesPromoLogo() {
        return seriesPromoLogo;
    }

    public void setSeriesPromoLogo(String seriesPromoLogo) {
        this.seriesPromoLogo = seriesPromoLogo;
    }

    public String getSeriesDesc() {
        return seriesDesc;
    }

    public void setSeriesDesc(String seriesDesc) {
        this.seriesDesc = seriesDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}

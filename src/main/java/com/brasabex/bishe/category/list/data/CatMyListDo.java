package com.brasabex.bishe.category.list.data;

/**
 * 分类商品列表的一行：最多两个商品；子分类的第一行还带着子分类的标题信息。
 */
public class CatMyListDo {

    /**
     * True on the first row of a sub-category, which shows its title.
     */
    public boolean flagTitle;

    private String catName;
    private String catId;
    private String catDesc;
    private String catImg;

    private String goodsNumber;
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String shopPrice;
    private String marketPrice;

    // the second good of the row
    private String goodsNumberT;
    private String goodsIdT;
    private String goodsImgT;
    private String goodsNameT;
    private String shopPriceT;
    private String marketPriceT;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
    }

    public String getCatImg() {
        return catImg;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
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

    public void setGoodsNumberT(String goodsNumberT) {
        this.goodsNumberT = goodsNumberT;
    }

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
}

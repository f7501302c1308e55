package com.brasabex.bishe.category.list.data;

import java.util.List;

/**
 * 分类下的一个子分类和它的商品
 */
public class CatListDo {

    private String catId;
    private String catName;
    private String catDesc;
    private String catImg;
    private List<BrandGoodsListDo> goodsList;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatDesc() {
        return catDesc;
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

    public List<BrandGoodsListDo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BrandGoodsListDo> goodsList) {
        this.goodsList = goodsList;
    }
}

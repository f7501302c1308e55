package com.brasabex.bishe.category.data;

/**
 * 分类页的一个分类
 */
public class CategoryCatDO {

    public String catId;
    public String catName;
    public String catImg;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatImg() {
        return catImg;
    }
}

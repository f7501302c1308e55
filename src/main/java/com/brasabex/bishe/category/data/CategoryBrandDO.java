package com.brasabex.bishe.category.data;

/**
 * 分类页的一个品牌
 */
public class CategoryBrandDO {

    public String brandId;
    public String brandName;
    public String brandLogo;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }
}

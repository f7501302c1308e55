package com.brasabex.bishe.category.data;

/**
 * 品类首页按国家分的品牌
 */
public class CategoryCountryItem {

    public String brand_name;
    public String brand_logo;
}

package com.brasabex.bishe.category.data;

/**
 * 品类首页的一个分类
 */
public class CategoryCatItem {

    public String cat_name;
    public String thumb; // 分类图片
}

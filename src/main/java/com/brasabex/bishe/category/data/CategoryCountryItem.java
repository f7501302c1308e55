package com.brasabex.bishe.category.data;

/**
 * 国家/品牌分类
 */
public class CategoryCountryItem {
}

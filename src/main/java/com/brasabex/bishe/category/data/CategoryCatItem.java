package com.brasabex.bishe.category.data;

/**
 * 子分类
 */
public class CategoryCatItem {
}

package com.brasabex.bishe.category.list.data;

/**
 * 品牌商品列表
 */
public class BrandResultDo {
}

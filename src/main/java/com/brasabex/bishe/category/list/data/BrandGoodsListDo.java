package com.brasabex.bishe.category.list.data;

/**
 * 品牌系列的商品
 */
public class BrandGoodsListDo {
}

package com.brasabex.bishe.search.data;

/**
 * 搜索结果商品
 */
public class SearchGoodItemDO {
}

package com.brasabex.bishe.category.list.data;

/**
 * 系列商品
 */
public class SeriesListDo {
}

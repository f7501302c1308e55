/*
 * One search hit; SearchListActivity opens the detail panel with its goods_id.
 */
package com.brasabex.bishe.search.data;

/**
 * 搜索结果商品
 */
public class SearchGoodItemDO {

    public String goods_id;
    public String goods_name;
    public String goods_img;
    public String shop_price;
}

package com.brasabex.bishe.gooddetail.data;

/**
 * 购物车条目
 */
public class CartItemDO {
}

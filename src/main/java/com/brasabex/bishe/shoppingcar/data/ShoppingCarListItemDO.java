package com.brasabex.bishe.shoppingcar.data;

/**
 * 购物车
 */
public class ShoppingCarListItemDO {
}

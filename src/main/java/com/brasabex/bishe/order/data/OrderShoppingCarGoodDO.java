package com.brasabex.bishe.order.data;

/**
 * 订单确认页的商品
 */
public class OrderShoppingCarGoodDO {
}

package com.brasabex.bishe.order.data;

/**
 * 创建的订单
 */
public class OrderCreateDO {
}

package com.brasabex.bishe.order.data;

/**
 * 订单确认金额
 */
public class OrderConfirmDO {
}

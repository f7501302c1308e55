package com.brasabex.bishe.order.data;

/**
 * 支付结果
 */
public class OrderPayResultDO {
}

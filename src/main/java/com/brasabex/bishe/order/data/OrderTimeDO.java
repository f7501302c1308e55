package com.brasabex.bishe.order.data;

/**
 * 支付剩余时间
 */
public class OrderTimeDO {
}

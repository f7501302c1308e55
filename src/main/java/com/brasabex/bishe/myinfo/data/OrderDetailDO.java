package com.brasabex.bishe.myinfo.data;

/**
 * 订单详情
 */
public class OrderDetailDO {
}

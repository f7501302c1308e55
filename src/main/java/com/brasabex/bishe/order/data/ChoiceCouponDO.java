package com.brasabex.bishe.order.data;

/**
 * 可选优惠券
 */
public class ChoiceCouponDO {
}

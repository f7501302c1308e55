/*
 * Holds remain_time, the seconds left to pay; OrderPayActivity parses it with 0 as the fallback.
 */
package com.brasabex.bishe.order.data;

/**
 * 订单剩余支付时间
 */
public class OrderTimeDO {

    private String remain_time;

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }
}

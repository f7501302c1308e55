/*
 * Holds a newly created order as strings: its id, its serial order_sn and order_amount, with plain
 * getters and setters for JSON mapping.
 */
package com.brasabex.bishe.order.data;

/**
 * 创建的订单
 */
public class OrderCreateDO {

    private String orderid;
    private String order_sn;
    private String order_amount;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}

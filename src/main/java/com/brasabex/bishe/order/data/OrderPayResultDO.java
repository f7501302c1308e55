/*
 * Holds the pay result of an order. OrderPayActivity reads only pay_status, treating "1" as paid
 * and any other value, including null, as unpaid.
 */
package com.brasabex.bishe.order.data;

/**
 * 订单支付结果
 */
public class OrderPayResultDO {

    private String order_sn;
    private String order_amount;
    private String pay_status;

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

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }
}

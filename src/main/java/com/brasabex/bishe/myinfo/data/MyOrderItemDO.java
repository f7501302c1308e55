/*
 * Holds one order row, with its list of goods. fastjson maps type, allgoods_number, add_time,
 * order_sn and order_amount onto the renamed fields. The description and image are derived from
 * goods_list whenever it has items. Reading them overwrites the stored fields, so a value given
 * through a setter or the constructor is replaced once goods are present. The start time loses its
 * last three characters, and several getters turn null into "".
 */
package com.brasabex.bishe.myinfo.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MyOrderItemDO {

    @JSONField(name = "type")
    private String orderType;
    @JSONField(name = "allgoods_number")
    private String totalGoodsAmount;
    @JSONField(name = "add_time")
    private String startTime;
    private String orderDescription;
    private String status;

    @JSONField(name = "order_sn")
    private String orderSn;
    @JSONField(name = "order_amount")
    private String totalPrice;
    private String order_id;
    private String orderTax;
    private String image;

    private List<MyOrderGoodItem> goods_list;


    public MyOrderItemDO() {
    }

    /**
     * The second argument is stored as the start time; goods_list stays null, so the stored image
     * and description are returned as given.
     */
    public MyOrderItemDO(String strIcon, String strTimeAndBuyCount, String strStatus, String
            totalGoodsAmount, String strTotalPrice) {
        this.image = strIcon;
        this.startTime = strTimeAndBuyCount;
        this.status = strStatus;
        this.totalGoodsAmount = totalGoodsAmount;
        this.totalPrice = strTotalPrice;
    }

    public String getOrderTax() {
        return orderTax;
    }

    public void setOrderTax(String orderTax) {
        this.orderTax = orderTax;
    }

    public String getOrderDescription() {
        // For example, a first good named "Tea" in a list of 3 gives "Tea等3件商品". With a null or
        // empty list, the stored value is returned and may be null.
        if(goods_list!=null&&goods_list.size()>0){
            orderDescription = goods_list.get(0).getGoodName()+"等"+goods_list.size()+"件商品";
        }
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String type) {
        this.orderType = type;
    }

    public List<MyOrderGoodItem> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<MyOrderGoodItem> goods_list) {
        this.goods_list = goods_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getImage() {
        // With goods present, the first good's image replaces the stored one; otherwise the stored
        // image is returned and may be null.
        if(goods_list!=null&&goods_list.size()>0){
            image = goods_list.get(0).getGoodImage();
        }
        return image;
    }

    public String getStartTime() {
        // Values longer than three characters lose their last three, so "10:20:30" becomes
        // "10:20". Shorter values are kept, and null gives "".
        return startTime==null?"":
                startTime.length()>3?startTime.substring(0,startTime.length()-3):startTime;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public String getTotalGoodsAmount() {
        // Unlike the status and price getters, this returns null when unset.
        return totalGoodsAmount;
    }

    public String getTotalPrice() {
        return totalPrice==null?"":totalPrice;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalGoodsAmount(String totalGoodsAmount) {
        this.totalGoodsAmount = totalGoodsAmount;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

}

/*
 * Holds the parsed order confirmation reply as public fields filled by OrderConfirmResponseParser;
 * a field stays null when the reply omits goods_list, bonus or its list.
 */
package com.brasabex.bishe.order;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.order.data.ChoiceCouponDO;
import com.brasabex.bishe.order.data.OrderConfirmDO;
import com.brasabex.bishe.order.data.OrderShoppingCarGoodDO;

import java.util.List;

/**
 * 订单确认页的数据：金额、收货地址、商品和可用优惠券。
 */
public class OrderConfirmResponse extends ApiResponse {

    public OrderConfirmDO total;
    public ShippingAddressItem address;
    public List<OrderShoppingCarGoodDO> goodsList;
    public List<ChoiceCouponDO> bonusCoupons;
    public String bonusTotal; // 可用优惠券张数
}

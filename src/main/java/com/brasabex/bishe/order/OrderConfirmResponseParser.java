/*
 * Turns the confirmation JSON into an OrderConfirmResponse. It copies code, msg and the raw
 * result, then maps total, address, the goods and the bonus block onto typed fields.
 */
package com.brasabex.bishe.order;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.interfaces.ResponseParser;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.order.data.ChoiceCouponDO;
import com.brasabex.bishe.order.data.OrderConfirmDO;
import com.brasabex.bishe.order.data.OrderShoppingCarGoodDO;
import com.brasabex.bishe.util.JsonUtils;

/**
 * Reads the order confirmation reply: result {total, address, goods_list, bonus {total, list}}.
 * The response itself is the OrderConfirmResponse; a reply without a result gives null.
 */
public class OrderConfirmResponseParser implements ResponseParser {

    @Override
    public ApiResponse parse(JSONObject jsonObject, Class targetObClass) {
        // Without a result object there is nothing to map, so the caller gets null rather than a
        // response holding only code and msg.
        if (jsonObject == null || jsonObject.getJSONObject("result") == null) {
            return null;
        }
        OrderConfirmResponse response = new OrderConfirmResponse();
        response.code = jsonObject.getIntValue("code");
        response.msg = jsonObject.getString("msg");
        JSONObject result = jsonObject.getJSONObject("result");
        response.result = result;
        response.total = result.getObject("total", OrderConfirmDO.class);
        response.address = result.getObject("address", ShippingAddressItem.class);
        // The goods and coupon arrays are read back as strings and parsed by JsonUtils; when a key
        // is absent, the list field stays null rather than empty.
        if (result.getString("goods_list") != null) {
            response.goodsList = JsonUtils.parseArray(result.getString("goods_list"), OrderShoppingCarGoodDO.class);
        }
        JSONObject bonus = result.getJSONObject("bonus");
        // bonus is optional; without it, both bonusTotal and bonusCoupons stay null.
        if (bonus != null) {
            response.bonusTotal = bonus.getString("total");
            if (bonus.getString("list") != null) {
                response.bonusCoupons = JsonUtils.parseArray(bonus.getString("list"), ChoiceCouponDO.class);
            }
        }
        return response;
    }
}

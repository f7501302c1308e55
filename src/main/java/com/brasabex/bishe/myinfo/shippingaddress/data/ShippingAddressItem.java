package com.brasabex.bishe.myinfo.shippingaddress.data;

/**
 * 收货地址
 */
public class ShippingAddressItem {
}

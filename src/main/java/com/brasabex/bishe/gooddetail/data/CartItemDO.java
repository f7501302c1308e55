/*
 * Holds the cart reply as strings, with no parsing or checks.
 */
package com.brasabex.bishe.gooddetail.data;

/**
 * 加入购物车的结果，或购物车里的商品件数
 */
public class CartItemDO {

    public String rec_id;     // 购物车条目id
    public String cartNumber; // 购物车商品件数
}

/*
 * Groups the cart lines of one warehouse with the warehouse name and a ShoppingCarGoodTotalDO
 * total.
 */
package com.brasabex.bishe.shoppingcar.data;

import java.util.List;

/**
 * 购物车中一个仓库的商品和它们的合计
 */
public class ShoppingCarListItemDO {

    public String warehouse_name;
    public List<ShoppingCarGoodDO> goods_list;
    public ShoppingCarGoodTotalDO total;
}

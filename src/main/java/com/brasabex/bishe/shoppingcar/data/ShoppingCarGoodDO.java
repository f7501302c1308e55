/*
 * One cart line, with the server's fields as public strings plus the local isEdit flag, and two
 * checks on sale state and stock.
 */
package com.brasabex.bishe.shoppingcar.data;

/**
 * 购物车中的一件商品
 */
public class ShoppingCarGoodDO {

    public String rec_id;
    public String goods_id;
    public String goods_name;
    public String goods_attr;      // 规格
    public String goods_price;
    public String format_rate;     // 税率
    public String goods_number;    // 购买数量
    public String goodsallnumber;  // 库存
    public String original_img;
    public String is_selected;     // "1" 已选中
    public String is_on_sale;      // "0" 已下架，失效
    public String suppliers_id;
    public String warehouse_id;

    /**
     * The row is in edit mode; not from the server.
     */
    public boolean isEdit;

    /**
     * Still on sale, so it can be bought.
     */
    public boolean isGoodValid() {
        // Only an explicit "0" makes the line invalid; null or any other value counts as on sale.
        return !"0".equals(is_on_sale);
    }

    /**
     * Fewer in stock than the count in the cart.
     */
    public boolean isGoodUnderstock() {
        try {
            // A stock of 3 with 5 in the cart gives true; a missing or non-numeric count gives
            // false.
            return Integer.parseInt(goodsallnumber) < Integer.parseInt(goods_number);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

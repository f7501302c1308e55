package com.brasabex.bishe.shoppingcar.cartlist;

import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodTotalDO;

/**
 * 购物车视图控制的接口 (控制购物车编辑 刷新 删除以及商品的状态)
 *
 */
public interface ShoppingCarView {

    /**
     * Update the cart total info.
     *
     * @param total Instance of cart total info needed to render.
     */
    void updateTotal(ShoppingCarGoodTotalDO total);


    /**
     * Select all page items or not.
     *
     * @param chooseAll Whether select all or not
     */
    void selectAll(boolean chooseAll);


    /**
     * Decide whether to check all or not.
     */
    void refreshCheckAll();


    /**
     * Show the alert indicating the total money exceeds 1000 limit.
     *
     * @param show Whether the alert should be shown
     */
    void showExceedAlert(boolean show);


    /**
     * Clear the view to show the shopping-car-empty message.
     */
    void clear();


    /**
     * Turn in or out of the edit state.
     *
     * @param toEdit Whether to enter the edit state
     */
    void toggleEdit(boolean toEdit);


    /**
     * Refresh list's height to be exactly matched, if some items have been removed.
     */
    void refreshHeight();
}

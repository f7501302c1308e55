/*
 * Renders the footer of one cart list: the total price, the checkout button with its goods count,
 * and whether checkout is allowed. bind stores the list item, wires a ClearingClickListener to the
 * button and applies any total already present. updateTotal is later fed fresh totals by
 * ShoppingCarListController and CheckCartCallback, and reports the over-limit state through the
 * ShoppingCarView callback.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodTotalDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;
import com.brasabex.bishe.util.NumberUtils;
import com.brasabex.bishe.util.ViewUtils;

/**
 * Shopping cart total info binder.
 *
 */

public class ShoppingCarTotalBinder {

    private static final String clearingPrefix = HaiApplication.context.getString(R.string.shopping_car_clearing_btn_prefix_str);
    private static final String clearingSuffix = HaiApplication.context.getString(R.string.shopping_car_clearing_btn_suffix_str);

    private TextView totalCostView;//总价
    private TextView clearingButton;//结算按钮
    private ShoppingCarView callback;
    private ShoppingCarListItemDO listItem;
    /**
     * Holds prefix, count and suffix. updateTotal replaces only the count between them.
     */
    private StringBuilder buttonText = new StringBuilder(clearingPrefix + "0" + clearingSuffix);

    public ShoppingCarTotalBinder(ShoppingCarView callback) {
        this.callback = callback;
    }


    public void bind(View container, ShoppingCarListItemDO listItem) {
        this.listItem = listItem;
        totalCostView = (TextView) container.findViewById(R.id.tv_shopping_car_list_good_total_cost);
        clearingButton = (TextView) container.findViewById(R.id.tv_shopping_car_clearing_btn);
        clearingButton.setOnClickListener(new ClearingClickListener(listItem,this));
        if (listItem.total != null) {
            updateTotal(listItem.total);
        }
    }


    public void updateTotal(@NonNull ShoppingCarGoodTotalDO total) {
        // 更新 总价格
        if (!TextUtils.isEmpty(total.total_price)) {
            totalCostView.setText("￥" + total.total_price);
        }

        //【数量】 解析
        int count = NumberUtils.parseInt(total.sumnum, 0);
        //【价格】 解析
        float totalPrice = NumberUtils.parseFloat(total.goods_price, 0.0f);
        // 判断是否越界 超过1000并且数量不为1
        if (!isWithinLimit(count, totalPrice) && count != 0) {
            callback.showExceedAlert(true);
        } else {
            callback.showExceedAlert(false);
        }

        // 控制视图的显示隐藏
        if (canSettle(count, totalPrice)) {
            ViewUtils.show(clearingButton);
        } else {
            ViewUtils.hide(clearingButton);
        }

        // 【结算】的视图更新
        buttonText.delete(clearingPrefix.length(), buttonText.indexOf(clearingSuffix));
        buttonText.insert(clearingPrefix.length(), count);
        clearingButton.setText(buttonText);
    }


    /**
     * Checkout needs the count within the limit and no selected understocked good.
     */
    private boolean canSettle(int count, float totalPrice) {
        return !hasSelectedUnderstock() && isWithinLimit(count, totalPrice);
    }


    /**
     * && binds before ||, so this reads count == 1 or (count > 0 and price <= 1000). One good
     * passes at any price, 2 goods at 999 pass, 2 at 1001 fail, and 0 always fails.
     */
    private boolean isWithinLimit(int count, float totalPrice) {
        return count == 1 || count > 0 && totalPrice <= 1000.0f;
    }


    /**
     * Scans the bound list item's goods, not the server total; a null list counts as no
     * understock.
     */
    private boolean hasSelectedUnderstock() {
        if (listItem == null || listItem.goods_list == null) {
            return false;
        }

        for (ShoppingCarGoodDO item : listItem.goods_list) {
            if (item.isGoodUnderstock() && "1".equals(item.is_selected)) {
                return true;
            }
        }
        return false;
    }
}

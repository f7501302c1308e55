/*
 * Handles the reply to an add-to-cart request sent by GoodDetailActionHelper. Every outcome first
 * hides the loading dialog shown when the board was confirmed, then reports the result through the
 * event bus as a CartItemEvent. Subscribers get the cart item on success and a null item on error,
 * network failure or timeout.
 */
package com.brasabex.bishe.gooddetail;

import android.support.annotation.Nullable;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.gooddetail.data.CartItemDO;
import com.brasabex.bishe.util.ToastUtil;

class AddToCartCallback extends NoOpResponseListener {
    final GoodDetailActionHelper owner;

    final TitleBaseActivity activity;

    AddToCartCallback(GoodDetailActionHelper owner, TitleBaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResponse(@Nullable ApiResponse response) {
        owner.hideLoading(activity);
        // A reply whose result is not a CartItemDO, including a null reply, counts as failure: it
        // shows the fail toast and posts no event.
        if (response != null && response.result instanceof CartItemDO) {
            ToastUtil.show(R.string.good_detail_add_to_shopping_car_success_toast_msg);
            CartItemDO cartItem = (CartItemDO) response.result;
            EventBus.getInstance().post(owner.new CartItemEvent(cartItem));
        } else {
            ToastUtil.show(R.string.good_detail_add_to_shopping_car_fail_toast_msg);
        }
    }

    @Override
    public void onError(int errorNo, String errorMsg) {
        owner.hideLoading(activity);
        // No toast is shown here; the null item is how subscribers learn that the add did not
        // happen.
        EventBus.getInstance().post(owner.new CartItemEvent(null));
    }

    @Override
    public void onNetworkError() {
        owner.hideLoading(activity);
        EventBus.getInstance().post(owner.new CartItemEvent(null));
    }

    @Override
    public void onTimeout() {
        owner.hideLoading(activity);
        EventBus.getInstance().post(owner.new CartItemEvent(null));
    }
}

/*
 * Ends the loading dialog when the address update finishes and, on success, hands back the item it
 * was built with.
 */
package com.brasabex.bishe.myinfo.shippingaddress;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;

/**
 * The changed address goes back to the screen that asked.
 */
class UpdateAddressListener extends NoOpResponseListener {

    final NewOrEditShippingAddressActivity activity;
    final ShippingAddressItem item;

    UpdateAddressListener(NewOrEditShippingAddressActivity activity, ShippingAddressItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.hideLoadingDialog();
        // The response body is not read, so the result is the item as the screen sent it.
        activity.returnResult(item);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // returnResult is not called on error.
        activity.hideLoadingDialog();
    }
}

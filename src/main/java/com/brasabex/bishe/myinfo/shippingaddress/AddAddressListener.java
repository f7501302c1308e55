/*
 * Ends the loading dialog when the add-address request finishes and, on success, hands an address
 * back through returnResult.
 */
package com.brasabex.bishe.myinfo.shippingaddress;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;

/**
 * A saved new address goes back to the screen that asked, as the server stored it.
 */
class AddAddressListener extends NoOpResponseListener {

    final NewOrEditShippingAddressActivity activity;
    final ShippingAddressItem item;

    AddAddressListener(NewOrEditShippingAddressActivity activity, ShippingAddressItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.hideLoadingDialog();
        // If the response carries no ShippingAddressItem, the item that was sent is returned
        // instead. A success therefore always hands back an address.
        activity.returnResult(response.result instanceof ShippingAddressItem ? (ShippingAddressItem) response.result : item);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error only the dialog closes, and returnResult is not called.
        activity.hideLoadingDialog();
    }
}

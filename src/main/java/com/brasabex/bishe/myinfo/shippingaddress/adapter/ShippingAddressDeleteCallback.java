/*
 * Handles the server's reply to an address delete request sent by ShippingAddressAdapter. On
 * success it removes the item from the adapter's list, animates the row out, hides the loading
 * state and updates the activity's empty view or its default and selected-address fields. On
 * error, network failure or timeout it only hides the loading state, showing a toast for the
 * latter two.
 */
package com.brasabex.bishe.myinfo.shippingaddress.adapter;

import android.support.annotation.Nullable;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.myinfo.shippingaddress.ShippingAddressManagementActivity;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.util.ToastUtil;

class ShippingAddressDeleteCallback extends NoOpResponseListener {

  final ShippingAddressAdapter adapter;
  final ShippingAddressItem item;
  final int position;

  ShippingAddressDeleteCallback(ShippingAddressAdapter adapter, ShippingAddressItem item,
      int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onResponse(@Nullable ApiResponse response) {
    super.onResponse(response);
    // The list entry is removed by item, while the row animation uses the position captured when
    // the row was bound.
    adapter.items.remove(item);
    adapter.notifyItemRemoved(position);
    if (adapter.activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) adapter.activity).dismissLoading();

      // An empty list shows the empty view and skips the default checks. Otherwise, deleting the
      // default address makes the activity refresh its default and clear selectedItem. Deleting an
      // address whose id matches selectedAddressId resets that id to "-1".
      if (adapter.items.size() == 0) {
        ((ShippingAddressManagementActivity) adapter.activity).showEmptyView();
      } else {
        if (item.isDefaultAddress()) {
          ((ShippingAddressManagementActivity) adapter.activity).refreshDefaultAddress();
          ((ShippingAddressManagementActivity) adapter.activity).selectedItem = null;
        } else if (
            item.getAddress_id()
                .equals(
                    ((ShippingAddressManagementActivity) adapter.activity).selectedAddressId)) {
          ((ShippingAddressManagementActivity) adapter.activity).selectedAddressId = "-1";
        } else if (item.isDefaultAddress()) {
          ((ShippingAddressManagementActivity) adapter.activity).refreshDefaultAddress();
        }
      }
    }
    // The success toast shows even when the host is not the management activity.
    ToastUtil.show(R.string.toast_delete_success_msg);
  }

  @Override
  public void onError(int statusCode, String error) {
    super.onError(statusCode, error);
    if (adapter.activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) adapter.activity).dismissLoading();
    }
  }

  @Override
  public void onNetworkError() {
    super.onNetworkError();
    if (adapter.activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) adapter.activity).dismissLoading();
    }
    ToastUtil.show("请求失败");
  }

  @Override
  public void onTimeout() {
    super.onTimeout();
    if (adapter.activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) adapter.activity).dismissLoading();
    }
    ToastUtil.show("请求超时");
  }
}

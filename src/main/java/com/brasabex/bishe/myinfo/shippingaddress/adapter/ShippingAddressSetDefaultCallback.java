/*
 * Handles the server's reply to a set-default request sent by ShippingAddressAdapter. On success
 * it hides the loading state, stores the row's item as the activity's selectedItem, unchecks the
 * previous default row and checks the tapped one. Error, network failure and timeout only hide the
 * loading state, showing a toast for the latter two.
 */
package com.brasabex.bishe.myinfo.shippingaddress.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.myinfo.shippingaddress.ShippingAddressManagementActivity;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.util.ToastUtil;

class ShippingAddressSetDefaultCallback extends NoOpResponseListener {

  final ShippingAddressAdapter adapter;
  final int position;
  final View itemView;
  final ShippingAddressItem item;

  ShippingAddressSetDefaultCallback(ShippingAddressAdapter adapter, int position, View itemView,
      ShippingAddressItem item) {
    this.adapter = adapter;
    this.position = position;
    this.itemView = itemView;
    this.item = item;
  }

  @Override
  public void onResponse(@Nullable ApiResponse response) {
    super.onResponse(response);
    if (adapter.activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) adapter.activity).dismissLoading();
      ((ShippingAddressManagementActivity) adapter.activity).selectedItem = adapter
          .getItem(position);
    }
    // This must run before markSelected, which overwrites selectedPosition with the new row; the
    // old value is what locates the previously checked view. A null result, when no view is found
    // for that position, is skipped.
    TextView preDefaultView = this.adapter.viewLocator.findTextView(adapter.selectedPosition);
    if (preDefaultView != null) {
      adapter.unmarkSelected(preDefaultView);
    }
    // itemView is the tapped set-default button passed in by the adapter, so it is the view that
    // gets checked.
    adapter.markSelected((TextView) itemView, item, position);
    ToastUtil.show("成功修改默认地址");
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

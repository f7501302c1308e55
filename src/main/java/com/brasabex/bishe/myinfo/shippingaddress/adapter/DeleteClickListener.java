/*
 * Click handler for the delete confirmation dialog. It passes the captured address and its row
 * position back to the adapter, which then sends the delete request.
 */
package com.brasabex.bishe.myinfo.shippingaddress.adapter;

import android.view.View;

import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;

class DeleteClickListener implements View.OnClickListener {

  final ShippingAddressAdapter adapter;
  final ShippingAddressItem item;
  final int position;

  DeleteClickListener(ShippingAddressAdapter adapter, ShippingAddressItem item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.requestDeleteAddress(item, position);
  }
}

/*
 * Recycler adapter for the address management list. Each row shows the receiver's name, a masked
 * phone number, the full address and a default-address toggle, plus edit and delete buttons. Taps
 * go to one listener per button, which chooses set-default, edit or delete by view id. Set-default
 * and delete each show the activity's loading state and send a network request; its callback
 * updates the list and the checked row. selectedPosition records which row is checked as default:
 * markSelected writes it, and the set-default callback reads it to uncheck the old row.
 */
package com.brasabex.bishe.myinfo.shippingaddress.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.shippingaddress.NewOrEditShippingAddressActivity;
import com.brasabex.bishe.myinfo.shippingaddress.ShippingAddressManagementActivity;
import com.brasabex.bishe.myinfo.shippingaddress.viewholder.AddressManagementViewHolder;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.shoppingcar.CheckStateHelper;
import com.brasabex.bishe.util.AddressViewLocator;
import com.brasabex.bishe.util.TextStyleUtils;
import com.brasabex.bishe.views.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class ShippingAddressAdapter extends BaseRecyclerAdapter<ShippingAddressItem> {

  /**
   * -1 means no row is checked yet. It is compared in setDefaultAddressIfChanged, so tapping the
   * current default sends no request.
   */
  int selectedPosition = -1;
  /**
   * Cleared once the first default-address row has been bound; later binds skip that check.
   */
  private boolean isFirstBind = true;
  /**
   * The management activity. The set-default callback uses it to find the previous default row's
   * view by position.
   */
  AddressViewLocator viewLocator;

  public ShippingAddressAdapter(ShippingAddressManagementActivity activity) {
    super(activity);
    this.viewLocator = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.shipping_address_list_item, null);
    if (itemView != null) {
      return new AddressManagementViewHolder(itemView);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder != null && holder instanceof AddressManagementViewHolder) {
      if (getItem(position) instanceof ShippingAddressItem) {
        AddressManagementViewHolder realHolder = (AddressManagementViewHolder) holder;
        ShippingAddressItem item = getItem(position);

        // 显示收货人姓名
        if (!TextUtils.isEmpty(item.shippingUserName)) {
          realHolder.userNameView.setText(item.shippingUserName);
        } else {
          realHolder.userNameView.setText("");
        }

        // 显示收货人电话
        if (!TextUtils.isEmpty(item.shippingPhoneNum)) {
          // Masks the middle digits and needs at least 11 characters: 12345678901 shows as
          // 123****8901, while a shorter number makes substring throw.
          realHolder.phoneView.setText(
              item.shippingPhoneNum.substring(0, 3) + "****" + item.shippingPhoneNum.substring(7, 11));
        } else {
          realHolder.phoneView.setText("");
        }

        // 显示收货人地址
        if (!TextUtils.isEmpty(item.getShippingArea()) || !TextUtils
            .isEmpty(item.getShippingDetailAddress())) {
          // Shown when either part is non-empty; the two parts are joined with no separator.
          realHolder.addressView
              .setText(item.getShippingArea() + item.getShippingDetailAddress());
        } else {
          realHolder.addressView.setText("");
        }

        // Every bind sets or clears the toggle because recycled row views keep the state of the
        // item they last showed. Binding a default row also moves selectedPosition to it.
        if (item.isDefaultAddress()) {
          markSelectedPosition(realHolder.setDefaultView, position);
        } else {
                unmarkSelected(realHolder.setDefaultView);
            }
            // 设置字体块字体
            TextStyleUtils.applyTypeface(realHolder.setDefaultView, HaiApplication.typeface);

            // 设置默认地址，编辑地址，删除地址点击事件
            realHolder.setDefaultView.setOnClickListener(new ItemActionListener(item, position));
            realHolder.editView.setOnClickListener(new ItemActionListener(item, position));
            realHolder.deleteView.setOnClickListener(new ItemActionListener(item, position));

            // 首次加载检查默认地址
            if (isFirstBind) {
                // Only a default row ends the first-bind check; if no item is default, the flag
                // stays true.
                if (item.isDefaultAddress()) {
                    isFirstBind = false;
                    markSelectedPosition(realHolder.setDefaultView, position);
                }
            }
        }
    }
  }

  /**
   * Null is ignored. No change notification is sent here, so the RecyclerView shows the new row
   * only after one is sent.
   */
  public void prependAddress(ShippingAddressItem item) {
    if (item != null) {
      items.add(0, item);
    }
  }

  /**
   * Inserts behind the first row. Index 1 is only valid when the list already holds at least one
   * item; null is ignored and no notification is sent.
   */
  public void insertAddressAtOne(ShippingAddressItem item) {
    if (item != null) {
      items.add(1, item);
    }
  }

  /**
   * Only the upper bound is checked, so position must be non-negative. The existing item is
   * updated in place through updateItem rather than replaced.
   */
  public void updateItemAt(int position, ShippingAddressItem newItem) {
    if (position < getItemCount()) {
      items.get(position).updateItem(newItem);
    }
  }

  /**
   * Checks the view through CheckStateHelper and records position as the selected row. It does not
   * uncheck the previous row; the set-default callback does that first.
   */
  void markSelected(TextView view, ShippingAddressItem item, int position) {
    CheckStateHelper.setChecked(view);
    selectedPosition = position;
  }

  private void markSelectedPosition(TextView view, int position) {
    markSelected(view, null, position);
  }

  void unmarkSelected(TextView view) {
    CheckStateHelper.setUnchecked(view);
  }

  /**
   * Tapping the row already recorded as default sends no request.
   */
  private void setDefaultAddressIfChanged(ShippingAddressItem item, View view, int position) {
    if (position != selectedPosition) {
      requestSetDefaultAddress(item, view, position);
    }
  }

  /**
   * 请求设置地址为默认地址
   */
  private void requestSetDefaultAddress(
      ShippingAddressItem item, View view, int position) {
    // Loading is shown before sending. The callback's response, error, network-error and timeout
    // handlers each dismiss it.
    if (activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) activity).showLoading();
    }
    String address_id = item.getAddress_id();

    // The callback gets the tapped view and position so it can check that row once the server
    // accepts the change.
    HaiRequest request = new HaiRequest(new ShippingAddressSetDefaultCallback(this, position, view, item));
    Map<String, String> params = new HashMap<>();

    params.put("temptime","");
    params.put("api_key","");
    params.put("api_sign", "");
    
    params.put("address_id", address_id);

    request.addParams(params).setApiInfo(HaiRequestApiInfo.ADDRESS_SET_DEFAULT);
    RequestInvoker.invoke(request);
  }

  // 展开地址编辑面板
  private void openEditAddress(ShippingAddressItem addressItem, int position) {
    Bundle args = new Bundle();
    args.putBoolean("new_activity_type", false);
    args.putSerializable(NewOrEditShippingAddressActivity.ITEM_KEY, addressItem);
    args.putInt(NewOrEditShippingAddressActivity.POSITION_KEY, position);
    PanelManager.getInstance().openPanel(
        activity, 12,
        args, ShippingAddressManagementActivity.REQUEST_EDIT);
  }

  /**
   * Nothing is sent until the user confirms. The dialog's confirm click runs DeleteClickListener,
   * which calls requestDeleteAddress.
   */
  private void confirmDeleteAddress(ShippingAddressItem item, int position) {
    ConfirmDialog confirmDialog = new ConfirmDialog(activity,
        activity.getResources()
            .getString(R.string.shipping_address_management_confirm_to_delete_this_address),
        new DeleteClickListener(this, item, position));
    confirmDialog.show();
  }

  /**
   * Sends only the address id. ShippingAddressDeleteCallback removes the item from the list once
   * the server responds.
   */
  final void requestDeleteAddress(ShippingAddressItem item, int position) {
    if (activity instanceof ShippingAddressManagementActivity) {
      ((ShippingAddressManagementActivity) activity).showLoading();
    }
    String address_id = item.getAddress_id();

    HaiRequest request = new HaiRequest(new ShippingAddressDeleteCallback(this, item, position));
    Map<String, String> params = new HashMap<>();
    params.put("address_id", address_id);
    request.addParams(params).setApiInfo(HaiRequestApiInfo.ADDRESS_DEL);
    RequestInvoker.invoke(request);
  }

  /**
   * A new instance is made for each button on every bind. The clicked view's id decides the
   * action, so the same class serves all three buttons.
   */
  private class ItemActionListener implements View.OnClickListener {

    private ShippingAddressItem item;
    private int position;

    public ItemActionListener(ShippingAddressItem item) {
      this.item = item;
    }

    public ItemActionListener(ShippingAddressItem item, int position) {
      this.item = item;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.tv_shipping_address_management_set_to_default_address_btn) {
        setDefaultAddressIfChanged(item, v, position);
      } else if (id == R.id.tv_shipping_address_management_address_edit_str) {
        openEditAddress(item, position);
      } else if (id == R.id.tv_shipping_address_management_address_delete_btn) {
        confirmDeleteAddress(item, position);
      }
    }
  }
}

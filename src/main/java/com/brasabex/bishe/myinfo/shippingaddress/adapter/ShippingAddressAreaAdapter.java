/*
 * Recycler adapter that shows a list of area names, one text view per row. Each row is inflated
 * from the area list-item layout and filled from the item's name.
 */
package com.brasabex.bishe.myinfo.shippingaddress.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.shippingaddress.viewholder.AreaItemViewHolder;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressAreaItem;

public class ShippingAddressAreaAdapter extends BaseRecyclerAdapter<ShippingAddressAreaItem> {

  public ShippingAddressAreaAdapter(Activity activity) {
    super(activity);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent drops the layout root's own layout parameters, and a null
    // inflation result yields a null holder.
    View itemView = inflater.inflate(R.layout.shipping_address_area_list_item, null);
    if (itemView != null) {
      return new AreaItemViewHolder(itemView);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder != null && holder instanceof AreaItemViewHolder) {
      if (getItem(position) instanceof ShippingAddressAreaItem) {
        AreaItemViewHolder realHolder = (AreaItemViewHolder) holder;
        ShippingAddressAreaItem item = getItem(position);
        // An empty name clears the old text, so a recycled row never shows an earlier item's
        // name.
        if (!TextUtils.isEmpty(item.areaName)) {
          realHolder.areaText.setText(item.areaName);
        } else {
          realHolder.areaText.setText("");
        }
      }
    }
  }

}

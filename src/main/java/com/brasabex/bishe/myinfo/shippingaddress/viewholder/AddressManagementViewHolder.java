/*
 * Caches the six TextViews of one address-management row (user name, phone, address, and the
 * set-default, edit and delete controls) once per holder, so a RecyclerView adapter can bind a
 * recycled row without repeating view lookups.
 */
package com.brasabex.bishe.myinfo.shippingaddress.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

public class AddressManagementViewHolder extends RecyclerView.ViewHolder{
    public TextView userNameView;
    public TextView phoneView;
    public TextView addressView;
    public TextView setDefaultView;
    public TextView editView;
    public TextView deleteView;

    /**
     * findViewById returns null for an id the inflated row lacks, so the row layout must contain
     * all six ids.
     */
    public AddressManagementViewHolder(View itemView) {
        super(itemView);
        userNameView = (TextView) itemView.findViewById(R.id.tv_shipping_address_management_user_name);
        phoneView = (TextView) itemView.findViewById(R.id.tv_shipping_address_management_phone_num);
        addressView = (TextView) itemView.findViewById(R.id.tv_shipping_address_management_user_address);
        setDefaultView = (TextView) itemView.findViewById(R.id.tv_shipping_address_management_set_to_default_address_btn);
        editView = (TextView) itemView.findViewById(R.id.tv_shipping_address_management_address_edit_str);
        deleteView = (TextView) itemView.findViewById(R.id.tv_shipping_address_management_address_delete_btn);
    }
}

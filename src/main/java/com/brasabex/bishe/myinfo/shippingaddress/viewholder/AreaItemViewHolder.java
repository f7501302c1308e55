/*
 * Holds the single TextView of an area row, found once when the holder is created so binding only
 * has to set its text.
 */
package com.brasabex.bishe.myinfo.shippingaddress.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

public class AreaItemViewHolder extends RecyclerView.ViewHolder{
    public TextView areaText;
    public AreaItemViewHolder(View itemView) {
        super(itemView);
        areaText = (TextView) itemView.findViewById(R.id.tv_shipping_address_area_item);
    }
}

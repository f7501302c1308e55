/*
 * Looks up every view of one shopping-cart item row once, when the holder is built, so a
 * RecyclerView adapter can rebind the row without calling findViewById again. The constructor also
 * applies TextStyleUtils styling to the check box's container. The row starts with the understock
 * warning and the edit board hidden, and binding code must show them when they are needed.
 */
package com.brasabex.bishe.shoppingcar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.util.TextStyleUtils;
import com.brasabex.bishe.views.ItemNumberEditView;

import in.srain.cube.image.CubeImageView;

/**
 * 购物车商品条目视图
 */
public class CartGoodViewHolder extends RecyclerView.ViewHolder{
    
    public ImageView checkBox;
    public CubeImageView mainImage;
    public TextView understockWarning;
    public TextView titleText;
    public TextView skuText;
    public TextView itemSkuText;
    public TextView priceText;
    public TextView tariffRateText;
    public TextView numText;
    public View bottomDivider;
    public ItemNumberEditView numberEditView;
    public LinearLayout editBoard;
    public ImageView deleteButton;
    public TextView invalidText;

    /**
     * The inflated layout must contain every id looked up here. The check box, understock warning
     * and edit board are used right after lookup, so if any of them is missing the constructor
     * fails with a NullPointerException.
     */
    public CartGoodViewHolder(final View itemView) {
        super(itemView);
        checkBox = (ImageView) itemView.findViewById(R.id.iv_shopping_car_good_check_box);
        // The styling goes to the check box's parent, not the check box itself, and is scaled by
        // the application-wide density value.
        TextStyleUtils.applyStyle((View) checkBox.getParent(), HaiApplication.density);

        mainImage = (CubeImageView) itemView.findViewById(R.id.iv_shopping_car_main_image);
        understockWarning = (TextView)itemView.findViewById(R.id.tv_shopping_car_understock_warning);
        understockWarning.setVisibility(View.GONE);

        titleText = (TextView) itemView.findViewById(R.id.tv_shopping_car_good_title);
        skuText = (TextView) itemView.findViewById(R.id.tv_shopping_car_good_sku);
        itemSkuText = (TextView) itemView.findViewById(R.id.tv_shopping_car_item_sku);
        priceText = (TextView) itemView.findViewById(R.id.tv_shopping_car_good_price);
        tariffRateText = (TextView) itemView.findViewById(R.id.tv_shopping_car_good_tariff_rate);
        numText = (TextView) itemView.findViewById(R.id.tv_shopping_car_good_num);
        bottomDivider = itemView.findViewById(R.id.v_shopping_car_bottom_divider);

        numberEditView = (ItemNumberEditView) itemView.findViewById(R.id.inev_shopping_car_edit_item_num);
        editBoard = (LinearLayout)itemView.findViewById(R.id.ll_shopping_car_edit_board);
        editBoard.setVisibility(View.GONE);

        deleteButton = (ImageView)itemView.findViewById(R.id.iv_shopping_car_delete_btn);
        invalidText = (TextView)itemView.findViewById(R.id.tv_shopping_car_invalid_txt);
    }
}

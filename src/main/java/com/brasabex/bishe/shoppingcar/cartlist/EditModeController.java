/*
 * Drives one cart header row. bind fills in the warehouse name and wires the edit button and the
 * select-all check box, and clicks on them become calls on the ShoppingCarView callback. Each of
 * the two views keeps its current state in its view tag, which toggleCheck and toggleEditMode read
 * and flip, so bind must run before any click or setChecked call.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.shoppingcar.CheckStateHelper;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;
import com.brasabex.bishe.util.TextStyleUtils;

/**
 * Edit mode controller whose actions control the appearance and state of goods list.
 * All actions in this class should finally take effect in the goods list within the activity.
 *
 */
public class EditModeController implements View.OnClickListener {
    /**
     * Tag values stored on the edit button. Any other tag, including none before the first click,
     * is read as not editing, so the first click enters edit mode.
     */
    private static final String editModeTag = "edit_mode";  //编辑模式
    private static final String completeModeTag = "complete_mode";  //完成模式

    private ShoppingCarView callback;

    private ImageView checkBox;
    private TextView editButton;


    public EditModeController(ShoppingCarView callback) {
        this.callback = callback;
    }


    public void bind(View container, ShoppingCarListItemDO listItem) {
        TextView warehouseNameView = (TextView) container.findViewById(R.id
                .iv_shopping_car_list_header_warehouse_name);
        editButton = (TextView) container.findViewById(R.id.tv_shopping_car_edit_btn);
        editButton.setOnClickListener(this);
        warehouseNameView.setText(listItem.warehouse_name);
        checkBox = (ImageView) container.findViewById(R.id.iv_shopping_car_list_header_check_box);
        TextStyleUtils.applyStyle(checkBox, HaiApplication.density);
        checkBox.setOnClickListener(this);
    }


    /**
     * Changes only the header icon through CheckStateHelper and never calls the callback, so
     * refreshCheckAll can sync the header without triggering selectAll again.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            CheckStateHelper.setChecked(checkBox);
        } else {
            CheckStateHelper.setUnchecked(checkBox);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_shopping_car_edit_btn:
                toggleEditMode();
                return;

            case R.id.iv_shopping_car_list_header_check_box:
                toggleCheck();
                return;

            default:
                return;
        }
    }


    private void toggleCheck() {
        // Any tag other than "check", including no tag at all, is read as unchecked, so the first
        // click selects all goods.
        if ("check".equals(checkBox.getTag())) {
            // 当前状态为 选中
            // 　设置为　没选中
            setChecked(false);
            callback.selectAll(false);
        } else {
            setChecked(true);
            callback.selectAll(true);
        }
    }


    private void toggleEditMode() {
        // The button text names the next action: on entering edit mode it shows the complete
        // label, and on leaving it shows the edit label again.
        if (editModeTag.equals(editButton.getTag())) {
            // Switch to complete-edit mode
            editButton.setText(HaiApplication.context.getResources().getString(R.string.shopping_car_edit_btn_str));
            editButton.setTag(completeModeTag);
            callback.toggleEdit(false);
        } else {

            editButton.setText(HaiApplication.context.getResources().getString(R.string.shopping_car_edit_btn_complete_str));
            editButton.setTag(editModeTag);
            callback.toggleEdit(true);
        }
    }
}

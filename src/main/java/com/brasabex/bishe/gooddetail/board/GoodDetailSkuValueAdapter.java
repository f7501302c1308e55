/*
 * Shows the values of one attribute category as clickable text items and keeps at most one of them
 * checked at a time. Each item's style comes from the selection manager's availability answer and
 * the value's own isCheck flag. A click on an item flips its state through onValueClicked, which
 * updates the value and the manager and then posts a SkuProductEvent. That event carries the
 * product the manager finds for the current selection.
 */
package com.brasabex.bishe.gooddetail.board;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuValueDO;
import com.brasabex.bishe.views.AutoFitViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * the value view of a sku package, something like `sixth generation`, `iPhone 6`, `5.3 inch`
 */
public class GoodDetailSkuValueAdapter extends AutoFitViewGroup.AutoFitAdapter<AutoFitViewGroup.AutoFitItemHolder> {

    /**
     * Declared as Object, so getItem can return a non-value entry and onBindViewHolder skips
     * anything that is not a GoodDetailSkuValueDO.
     */
    private List<Object> values = new ArrayList<Object>();
    private SkuSelectionManager selectionManager;
    private LayoutInflater inflater = LayoutInflater.from(HaiApplication.context);
    /**
     * The view currently shown as checked in this adapter, with its value stored in its tag. It is
     * set by applyCheckedStyle and cleared when the item is unchecked.
     */
    private TextView selectedView;


    @Override
    public AutoFitViewGroup.AutoFitItemHolder onCreateViewHolder() {
        return createValueHolder();
    }

    public SkuValueViewHolder createValueHolder() {
        View rootView = inflater.inflate(R.layout.good_detail_sku_value_item, null);
        // A null holder is returned if inflation yields no view.
        return rootView != null ? new SkuValueViewHolder(rootView) : null;
    }

    @Override
    public void onBindViewHolder(AutoFitViewGroup.AutoFitItemHolder holder, int position) {
        if (holder == null || !(holder instanceof SkuValueViewHolder)) {
            return;
        }

        Object item = getItem(position);
        if (item instanceof GoodDetailSkuValueDO) {
            SkuValueViewHolder valueHolder = (SkuValueViewHolder) holder;
            GoodDetailSkuValueDO value = (GoodDetailSkuValueDO) item;

            if (!TextUtils.isEmpty(value.label)) {
                valueHolder.valueText.setText(value.label);
            }

            // An unavailable value gets the grey disabled style, and its checked state is not
            // drawn.
            boolean isAvailable = selectionManager.isValueAvailable(value);
            boolean isChecked = value.isCheck; // 已被选中
            // For an available checked value this goes through applyCheckedStyle, which sets
            // selectedView again, so rebinding restores which view counts as selected.
            applyEnabledStyle(valueHolder.valueText, value, isAvailable, isChecked);
            valueHolder.valueText.setOnClickListener(new SkuValueClickListener(this, valueHolder, value));
        }
    }

    /**
     * With nothing selected, clicking A checks it. Clicking A again unchecks it and clears
     * selectedView. Clicking B while A is selected unchecks A through the value in its tag, then
     * checks B. Each setValueChecked posts its own event, so switching from A to B posts two.
     */
    void onValueClicked(View view, SkuValueViewHolder holder, GoodDetailSkuValueDO value) {
        if (selectedView == view) { // 当前选中
            setValueChecked(holder.valueText, value, false);
            selectedView = null;
        } else { // 点击其它元素
            if (selectedView != null) {
                // The tag was set by applyCheckedStyle when that view was checked. If the tag is
                // null, the old view is left alone and is replaced as selectedView when the new
                // value is checked.
                GoodDetailSkuValueDO preValue = (GoodDetailSkuValueDO) selectedView.getTag();
                if (preValue != null) {
                    // 取消上一个元素的选中
                    setValueChecked(selectedView, preValue, false);
                    selectedView = null;
                }
            }

            TextView valueView = holder.valueText;
            setValueChecked(valueView, value, true);
        }
    }


    /**
     * The order matters: style, then flag, then manager update, then the event. The product lookup
     * therefore sees the selection after this change.
     */
    private void setValueChecked(TextView view, GoodDetailSkuValueDO value, boolean isChecked) {
        applyCheckedStyle(view, value, isChecked);
        value.isCheck = isChecked; // 标识该属性选中

        selectionManager.updateSelection(value, this, isChecked);
        EventBus.getInstance().post(new SkuProductEvent(selectionManager.findSelectedProduct()));
    }

    private void applyCheckedStyle(TextView view, GoodDetailSkuValueDO value, boolean isChecked) {
        if (isChecked) {
            view.setBackgroundResource(R.color.app_hai_main_color);
            view.setTextColor(HaiApplication.context.getResources().getColor(R.color.white));
            // Checking a view makes it the selected one, and its tag lets a later click on another
            // item uncheck it.
            selectedView = view;
            selectedView.setTag(value); // 标识产品已选中
        } else {
            view.setBackgroundResource(R.drawable.shape_bg_stroke_a1_1px_solid_transparent);
            view.setTextColor(HaiApplication.context.getResources().getColor(R.color.app_font_color_a1));
        }
    }

    private void applyEnabledStyle(TextView view, GoodDetailSkuValueDO value, boolean isEnabled, boolean isChecked) {
        if (isEnabled) {
            view.setEnabled(true);
            applyCheckedStyle(view, value, isChecked);
        } else {
            view.setEnabled(false);
            view.setBackgroundResource(R.color.app_divider_line_bg_e8);
            view.setTextColor(HaiApplication.context.getResources().getColor(R.color.app_font_color_c2));
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * A position at or past the end yields null, which onBindViewHolder ignores.
     */
    private Object getItem(int position) {
        int size = getItemCount();
        if (position < size) {
            return values.get(position);
        } else {
            return null;
        }
    }

    /**
     * Values are appended, not replaced, and duplicates are kept. A null list is ignored.
     */
    public void addValues(List<GoodDetailSkuValueDO> values) {
        if (this.values != null && values != null) {
            this.values.addAll(values);
        }
    }

    /**
     * Holds whatever findSelectedProduct returned right after a selection change.
     */
    public class SkuProductEvent {
        public GoodDetailSkuProductDO product;
        public SkuProductEvent(GoodDetailSkuProductDO product) {
            this.product = product;
        }
    }

    public void setSelectionManager(SkuSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }
}

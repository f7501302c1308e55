/*
 * Lists top-level categories as text rows and keeps one row highlighted as the selection,
 * announcing each new selection by posting a SelectedCatEvent on the EventBus singleton.
 * selectedPosition records the highlighted row; binding restyles rows from it, taps go through
 * selectItem, and the injected AddressViewLocator finds the previously highlighted TextView so its
 * style can be reset. The first bind of row 0 selects it automatically.
 */
package com.brasabex.bishe.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.data.CategoryCatItem;
import com.brasabex.bishe.category.holder.CategoryTopHolder;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.util.AddressViewLocator;

/**
 * <p>
 * 分类--一级分类 RecyclerAdapter
 */

public class CategoryTopCatAdapter extends BaseRecyclerAdapter<CategoryCatItem> {

    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;
    /**
     * Cleared on the first bind of row 0, so automatic selection and its event happen once per
     * adapter.
     */
    private boolean autoSelectFirst = true;
    private AddressViewLocator viewLocator;

    public CategoryTopCatAdapter(Activity context, AddressViewLocator viewLocator) {
        super(context);
        this.viewLocator = viewLocator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_top_cat_list_item, null);
        return view == null ? null : new CategoryTopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof CategoryTopHolder && getItem(position) instanceof CategoryCatItem) {
            CategoryTopHolder h = (CategoryTopHolder) holder;
            CategoryCatItem item = getItem(position);
            // 分类名
            if (!TextUtils.isEmpty(item.cat_name)) {
                // Rows are recycled, so each bind restyles from selectedPosition; highlightAt
                // passes a null item, so rebinding the selected row posts no further event.
                if(position == selectedPosition) {
                    highlightAt(h.name, position);
                } else {
                    resetStyle(h.name);
                }
                h.name.setText(item.cat_name);
                h.name.setOnClickListener((v) ->
                        selectItem((TextView) v, item, position)
                );
            }

            // 首次绑定时默认选中第一项
            if(autoSelectFirst && position == 0) {
                autoSelectFirst = false;
                highlight(h.name, item, position);
            }
        }
    }

    final void selectItem(TextView tv, CategoryCatItem catItem, int position) {
        // Tapping the already selected row does nothing. Tapping row 3 while row 0 is selected
        // resets row 0's view if the locator returns it (null skips the reset), then highlights
        // row 3 and posts its event.
        if (position != selectedPosition) {
            TextView oldTv = viewLocator.findTextView(selectedPosition);
            if (oldTv != null) {
                resetStyle(oldTv);
            }
            highlight(tv, catItem, position);
        }
    }

    private void highlight(TextView tv, CategoryCatItem catItem, int position) {
        tv.setBackgroundResource(R.drawable.layer_list_bg_stroke_0_0_0_0_1px_white);
        tv.setTextColor(activity.getResources().getColor(R.color.app_hai_main_color));

        selectedPosition = position;
        if(catItem!=null) {
            EventBus.getInstance().post(new SelectedCatEvent(catItem, position));
        }
    }

    private void highlightAt(TextView tv, int position) {
        highlight(tv, null, position);
    }

    private void resetStyle(TextView tv) {
        tv.setBackgroundResource(R.drawable.layer_list_bg_stroke_0_0_0_1px_1px_transparent);
        tv.setTextColor(activity.getResources().getColor(R.color.app_font_color_2f));
    }


    public class SelectedCatEvent {
        public CategoryCatItem item;
        public int position;
        public SelectedCatEvent(CategoryCatItem item, int position) {
            this.item = item;
            this.position = position;
        }
    }
}

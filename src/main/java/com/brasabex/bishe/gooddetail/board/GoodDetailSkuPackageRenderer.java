/*
 * Turns one attribute category into a view. It inflates a row layout, shows the category name as
 * its label, and, when the category has values, attaches a new value adapter to the row's
 * AutoFitViewGroup. That adapter is registered with the shared selection manager as a listener and
 * is given the manager, so its value buttons can ask about availability and report choices.
 */
package com.brasabex.bishe.gooddetail.board;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuPackageDO;
import com.brasabex.bishe.views.AutoFitViewGroup;

/**
 * the renderer for sku categories
 */
public class GoodDetailSkuPackageRenderer {

    /**
     * The row is added to the container even when bindPackageData returns early on a null
     * category, so a null entry still yields a blank row.
     */
    public void bindPackage(GoodDetailSkuPackageDO sku, ViewGroup skuCategoryContainer, SkuSelectionManager selectionManager) {
        PackageViewHolder holder = createPackageHolder();
        bindPackageData(holder, sku, selectionManager);
        skuCategoryContainer.addView(holder.rootView);
    }

    /**
     * create a blank category view
     */
    private PackageViewHolder createPackageHolder() {
        // The layout is inflated without a parent, so the root's XML layout attributes are not
        // applied, and addView later gives the row the container's default parameters.
        View rootView = LayoutInflater.from(HaiApplication.context).inflate(R.layout.good_detail_sku_package_list_item, null);
        return new PackageViewHolder(rootView);
    }

    /**
     * bind data to a category view
     */
    private void bindPackageData(PackageViewHolder holder, GoodDetailSkuPackageDO sku, SkuSelectionManager selectionManager) {
        if (holder == null || sku == null) {
            return;
        }

        // An empty name leaves whatever label text the layout already has.
        if (!TextUtils.isEmpty(sku.attrName)) {
            holder.labelView.setText(sku.attrName);
        }

        // A category with no values gets no adapter, so its value group stays empty.
        if (sku.attrValues != null && sku.attrValues.size() > 0) {
            selectionManager.addSelectionListener(holder.valueAdapter);
            // Binding reads availability from the manager, so the manager is handed over before
            // the adapter is attached to the group.
            holder.valueAdapter.setSelectionManager(selectionManager);
            holder.valueAdapter.addValues(sku.attrValues);
            holder.valueGroup.setAdapter(holder.valueAdapter);
        }
    }

    /**
     * Caches the row's views and owns the adapter for this row's values.
     */
    private class PackageViewHolder {
        public View rootView;
        public TextView labelView;
        public AutoFitViewGroup valueGroup;
        public GoodDetailSkuValueAdapter valueAdapter;

        public PackageViewHolder(View rootView) {
            this.rootView = rootView;
            labelView = (TextView) rootView.findViewById(R.id.tv_good_detail_sku_package_label);
            valueGroup = (AutoFitViewGroup) rootView.findViewById(R.id.tv_good_detail_sku_package_list);
            valueAdapter = new GoodDetailSkuValueAdapter();
        }
    }
}

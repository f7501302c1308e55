/*
 * Opens panel 35 for the clicked brand, passing its brandId under "category_brand_id". A null or
 * empty brandId makes the click do nothing.
 */
package com.brasabex.bishe.home.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.home.data.HomeBrandPackageItemDO;

class BrandPackageClickListener implements View.OnClickListener {

    final BrandPackageAdapter adapter;
    final HomeBrandPackageItemDO item;

    BrandPackageClickListener(BrandPackageAdapter adapter, HomeBrandPackageItemDO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(item.brandId)) {
            Bundle bundle = new Bundle();
            bundle.putString("category_brand_id", item.brandId);
            PanelManager.getInstance().openPanel(35, bundle, null);
        }
    }
}

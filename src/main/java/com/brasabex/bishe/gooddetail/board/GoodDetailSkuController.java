/*
 * Builds one selection manager from the good's product list. When rendering, it adds one package
 * view per attribute category to the given container, and every package view shares that same
 * manager.
 */
package com.brasabex.bishe.gooddetail.board;

import android.view.ViewGroup;

import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuPackageDO;

public class GoodDetailSkuController {

    private GoodDetailDO detail;
    private SkuSelectionManager selectionManager;

    public GoodDetailSkuController(GoodDetailDO goodDetailDO) {
        detail = goodDetailDO;
        // When goodsattr is absent, the manager is built with null instead of a product list.
        selectionManager = new SkuSelectionManager(detail.goodsattr == null ? null : detail.goodsattr.speProduct);
    }

    public SkuSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public void renderSkus(ViewGroup skuCategoryContainer) {
        // Nothing is added unless both the category list and the product list are present.
        if (detail == null
                || detail.goodsattr == null
                || detail.goodsattr.spe == null
                || detail.goodsattr.speProduct == null) {
            return;
        }

        GoodDetailSkuPackageRenderer renderer;
        for (GoodDetailSkuPackageDO sku : detail.goodsattr.spe) {
            // Each category gets its own renderer, because the renderer creates a new holder and
            // adapter on every bindPackage call.
            renderer = new GoodDetailSkuPackageRenderer();
            renderer.bindPackage(sku, skuCategoryContainer, selectionManager);
        }
    }
}

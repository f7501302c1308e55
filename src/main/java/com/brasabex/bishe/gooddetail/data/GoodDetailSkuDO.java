/*
 * Holds the attribute categories (spe) and the product list (speProduct) of a good. Both fields
 * are public and have plain getters and setters.
 */
package com.brasabex.bishe.gooddetail.data;

import java.util.List;

public class GoodDetailSkuDO {

    public List<GoodDetailSkuPackageDO> spe;
    public List<GoodDetailSkuProductDO> speProduct;

    public List<GoodDetailSkuPackageDO> getSpe() {
        return spe;
    }

    public void setSpe(List<GoodDetailSkuPackageDO> spe) {
        this.spe = spe;
    }

    public List<GoodDetailSkuProductDO> getSpeProduct() {
        return speProduct;
    }

    public void setSpeProduct(List<GoodDetailSkuProductDO> speProduct) {
        this.speProduct = speProduct;
    }
}

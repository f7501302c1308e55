/*
 * Tracks the SKU values the user has picked across the attribute rows and answers two questions
 * from the product list: which product the picks name, and which values can still be picked. Each
 * row's adapter registers as a listener, and when one row changes the selection the others are
 * refreshed. A product is found by joining the picked spec ids into its speIndex form.
 */
package com.brasabex.bishe.gooddetail.board;

import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuValueDO;
import com.brasabex.bishe.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkuSelectionManager {

    private List<GoodDetailSkuProductDO> products;

    private List<GoodDetailSkuValueDO> selectedValues = new ArrayList<>();

    private List<GoodDetailSkuValueAdapter> listeners = new ArrayList<>();

    public SkuSelectionManager(List<GoodDetailSkuProductDO> products) {
        this.products = products;
    }

    public List<GoodDetailSkuValueDO> getSelectedValues() {
        return selectedValues;
    }

    public void addSelectionListener(GoodDetailSkuValueAdapter listener) {
        listeners.add(listener);
    }

    public void updateSelection(
            GoodDetailSkuValueDO skuValue,
            GoodDetailSkuValueAdapter updateListener,
            boolean selected) {
        if (selected) {
            selectedValues.add(skuValue);
        } else {
            selectedValues.remove(skuValue);
        }
        for (GoodDetailSkuValueAdapter listener : listeners) {
            if (listener != updateListener) {
                // 其他的恢复状态
                listener.refreshState();
            }
        }
    }

    /**
     * 选择好后，查找sku
     */
    public GoodDetailSkuProductDO findSelectedProduct() {
        // A product is looked for only when the number of picks equals the number of registered
        // adapters; otherwise the result is null.
        if (selectedValues.size() == listeners.size()) {
            String speIndex = buildSpeIndexKey();
            for (GoodDetailSkuProductDO product : products) {
                if (product.speIndex.equals(speIndex)) {
                    return product;
                }
            }
        }
        return null;
    }

    private String buildSpeIndexKey() {
        List<String> speIds = new ArrayList<>();
        for (GoodDetailSkuValueDO value : selectedValues) {
            speIds.add(value.speId);
        }
        // Ids are sorted as strings and joined with "_", so picks "3" and "12" give "12_3"; a
        // product's speIndex must use the same order to match.
        Collections.sort(speIds);
        StringBuilder speIndexKeyBuilder = new StringBuilder();
        for (String speId : speIds) {
            speIndexKeyBuilder.append(speId).append("_");
        }
        return speIndexKeyBuilder.length() > 0 ?
                speIndexKeyBuilder.substring(0, speIndexKeyBuilder.length() - 1)
                :
                "";
    }

    public boolean isValueAvailable(GoodDetailSkuValueDO skuValue) {
        for (GoodDetailSkuProductDO product : products) {
            // A value is available when some product with stock above 0 contains it and agrees
            // with the other picks.
            if (containsSpeId(product.speIndex, skuValue.speId)
                    && matchesSelection(product, skuValue)
                    && NumberUtils.parseInt(product.productNumber, 0) > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesSelection(GoodDetailSkuProductDO product, GoodDetailSkuValueDO skuValue) {
        for (GoodDetailSkuValueDO selectedValue : selectedValues) {
            // A pick rules the product out only if the product lacks it and the pick belongs to
            // another attribute. A pick in the candidate's own attribute is ignored, so the
            // candidate may replace it. For example, with red (id 1) picked, size L (id 5) is
            // available through product "1_5" but not through "2_5".
            if (!containsSpeId(product.speIndex, selectedValue.speId)
                    && !selectedValue.attrId.equals(skuValue.attrId)) {
                return false;
            }
        }
        return true;
    }

    private boolean containsSpeId(String speIndex, String speId) {
        // Splitting on "_" and comparing whole parts keeps id "1" from matching "12".
        String[] split = speIndex.split("_");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(speId)) {
                return true;
            }
        }
        return false;
    }

}

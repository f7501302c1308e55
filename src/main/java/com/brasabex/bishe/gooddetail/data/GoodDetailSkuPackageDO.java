/*
 * Plain holder for one attribute and its values, with no logic.
 */
package com.brasabex.bishe.gooddetail.data;

import java.util.List;

/**
 * 一组规格，如颜色，以及它的可选值
 */
public class GoodDetailSkuPackageDO {

    public String attrId;
    public String attrName;
    public List<GoodDetailSkuValueDO> attrValues;
}

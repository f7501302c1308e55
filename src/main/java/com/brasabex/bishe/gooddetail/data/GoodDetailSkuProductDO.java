/*
 * Plain holder for one product; speIndex ties it to the set of attribute values it stands for.
 */
package com.brasabex.bishe.gooddetail.data;

/**
 * 一种规格组合对应的货品
 */
public class GoodDetailSkuProductDO {

    public String productId;
    public String productPrice;
    public String productNumber; // 库存
    public String speIndex;      // 规格值id排序后以"_"连接
}

package com.brasabex.bishe.gooddetail.data;

/**
 * 规格对应的货品
 */
public class GoodDetailSkuProductDO {
}

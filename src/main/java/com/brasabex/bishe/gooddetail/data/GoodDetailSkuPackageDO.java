package com.brasabex.bishe.gooddetail.data;

/**
 * 商品规格组合
 */
public class GoodDetailSkuPackageDO {
}

package com.brasabex.bishe.gooddetail.data;

/**
 * 商品详情
 */
public class GoodDetailDO {
}

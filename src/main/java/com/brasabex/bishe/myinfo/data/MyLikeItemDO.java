package com.brasabex.bishe.myinfo.data;

/**
 * 喜欢的品牌
 */
public class MyLikeItemDO {
}

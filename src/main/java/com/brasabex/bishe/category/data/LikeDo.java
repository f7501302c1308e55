package com.brasabex.bishe.category.data;

/**
 * 品牌喜欢结果
 */
public class LikeDo {
}

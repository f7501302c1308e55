package com.brasabex.bishe.category.list.data;

/**
 * 分类下的子分类
 */
public class CatListDo {
}

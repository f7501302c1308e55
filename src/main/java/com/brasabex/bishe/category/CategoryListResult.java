package com.brasabex.bishe.category;

import com.brasabex.bishe.common.network.ListResult;

import java.util.List;

/**
 * 分类页解析结果类
 *
 */
public class CategoryListResult extends ListResult {
    /**
     * 接口返回的原始条目集合
     */
    public List rawItems;

    /**
     * 分组后的分类组件实体类集合
     */
    public List beanGroups;

    /**
     * 页码
     */
    public String page;
    /**
     * 分页大小
     */
    public String pageSize;

}

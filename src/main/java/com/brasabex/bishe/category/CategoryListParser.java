/*
 * Turns a category or brand list response into a CategoryListResult. The whole JSON is mapped onto
 * the result class, then the item_list array under result is parsed into items of the caller's
 * class and packed into beans of six. Paging strings are copied, and onParsed runs last as an
 * extension hook. rowGroupCount is per-instance state that is reset at each fill, so one parser
 * must not run two parses at once.
 */
package com.brasabex.bishe.category;

import android.text.TextUtils;

import com.brasabex.bishe.category.data.CategoryBean;
import com.brasabex.bishe.category.data.CategoryBrandDO;
import com.brasabex.bishe.category.data.CategoryCatDO;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.interfaces.ResponseParser;
import com.brasabex.bishe.util.JsonUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 分类页列表解析器.
 */
public class CategoryListParser implements ResponseParser {

    private static final String resultKey = "result";
    private static final String itemListKey = "item_list";
    private static final String pageKey = "page";
    private static final String pageSizeKey = "pagesize";

    /**
     * Number of six-item groups emitted so far in the current parse; fillCategoryBeans uses it to turn the list index
     * into a slot within the current bean.
     */
    int rowGroupCount = 0;

    /**
     * 解析json数据
     *
     * @param jsonObject
     * @param cls
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public ApiResponse parse(JSONObject jsonObject, Class cls) {
        // A null or empty object yields null rather than an empty result.
        if (jsonObject == null || jsonObject.size() == 0) {
            return null;
        }

        CategoryListResult listResult = JsonUtils.parseObject(jsonObject.toJSONString(), getResultClass());
        JSONObject dataJsonObject = jsonObject.getJSONObject(resultKey);

        // With no result object or an empty item_list, the mapped result is returned as it is, and
        // beanGroups may still be null.
        if (dataJsonObject == null || TextUtils.isEmpty(dataJsonObject.getString(itemListKey))) {
            return listResult;
        }


        if (listResult.beanGroups == null) {
            listResult.beanGroups = new ArrayList<>();
        }

        // Items are parsed as cls, and a null parse discards the whole result.
        listResult.rawItems = JsonUtils.parseArray(dataJsonObject.getString(itemListKey), cls);
        if (listResult.rawItems == null) {
            return null;
        }

        fillCategoryBeans(listResult);

        // page and pagesize are kept as strings and are null when absent.
        listResult.page = dataJsonObject.getString(pageKey);
        listResult.pageSize = dataJsonObject.getString(pageSizeKey);

        // The hook receives the result sub-object, not the full response.
        onParsed(dataJsonObject, listResult);

        return listResult;
    }

    /**
     * 解析完成后的扩展回调
     *
     * @param jsonObject
     * @param listResult
     */
    public void onParsed(JSONObject jsonObject, ListResult listResult) {

    }

    /**
     * 填充分类页view组件实体类, 每6个条目组成一个实体类
     */
    private void fillCategoryBeans(final CategoryListResult result) {
        // Returning here on an empty list keeps the following get(0) from running.
        if (result.rawItems.isEmpty()) {
            return;
        }
        rowGroupCount = 0;
        CategoryBean bean = new CategoryBean();
        // Only the first item's type picks the branch, and every item is then cast to that type,
        // so the list must hold one type; any other type adds no beans.
        if (result.rawItems.get(0) instanceof CategoryCatDO) {
            // 解析一级分类
            for (int i = 0; i < result.rawItems.size(); i++) {
                // i - rowGroupCount * 6 is the slot within the current bean. With 14 items, i 0 to
                // 5 fill slots 0 to 5 and close the first bean at i=5. i 6 to 11 close the second
                // bean at 11. i 12 and 13 fill slots 0 and 1, and the third bean closes because 13
                // is the last index.
                bean.strNames[i - rowGroupCount * 6] =
                        ((CategoryCatDO) result.rawItems.get(i)).getCatName();
                bean.strImages[i - rowGroupCount * 6] =
                        ((CategoryCatDO) result.rawItems.get(i)).getCatImg();

                // 填充分类id
                bean.strIds[i - rowGroupCount * 6]
                        = ((CategoryCatDO) result.rawItems.get(i)).getCatId();
                // 判断是否到达限定的控件数，最后一个空间单独处理
                if ((i + 1) % 6 == 0
                        || i == result.rawItems.size() - 1) {
                    rowGroupCount = rowGroupCount + 1;
                    result.beanGroups.add(bean);
                    // A fresh bean starts after each close, and the one left after the last item
                    // stays empty and is not added.
                    bean = new CategoryBean();
                }
            }
        } else if (result.rawItems.get(0) instanceof CategoryBrandDO) {
            // 解析品牌分类
            for (int i = 0; i < result.rawItems.size(); i++) {
                bean.strImages[i - rowGroupCount * 6] =
                        ((CategoryBrandDO) result.rawItems.get(i)).getBrandLogo();
                bean.strNames[i - rowGroupCount * 6] =
                        ((CategoryBrandDO) result.rawItems.get(i)).getBrandName();
                // 填充品牌id
                bean.strIds[i - rowGroupCount * 6]
                        = ((CategoryBrandDO) result.rawItems.get(i)).getBrandId();
                // 判断是否到达限定的控件数，最后一个空间单独处理
                if ((i + 1) % 6 == 0
                        || i == result.rawItems.size() - 1) {
                    rowGroupCount = rowGroupCount + 1;
                    result.beanGroups.add(bean);
                    bean = new CategoryBean();
                }
            }
        }

    }

    /**
     * 返回解析结果类.
     *
     * @return
     */
    public Class<? extends CategoryListResult> getResultClass() {

        return CategoryListResult.class;
    }

}

/*
 * Extends ApiResponse and carries a category list result: the entries in item_list, the page
 * value, and the category and goods counts, all kept as strings.
 */
package com.brasabex.bishe.category.list.data;

import com.brasabex.bishe.common.network.ApiResponse;

import java.util.List;

public class CatResultDo extends ApiResponse {

    /**
     * The underscore in this name sets it apart from the camel-case fields. Its accessors keep the
     * same spelling.
     */
    private List<CatListDo> item_list;
    private String page;
    private String catSize;
    private String goodsSize;

    public List<CatListDo> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<CatListDo> item_list) {
        this.item_list = item_list;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCatSize() {
        return catSize;
    }

    public void setCatSize(String catSize) {
        this.catSize = catSize;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }


}

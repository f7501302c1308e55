/*
 * Extends ApiResponse and carries one page of a series: the goods list, the paging values, and the
 * same four series header fields that BrandListDo holds.
 */
package com.brasabex.bishe.category.list.data;

import com.brasabex.bishe.common.network.ApiResponse;

import java.util.List;

public class SeriesResultDo extends ApiResponse{

    private List<SeriesListDo> goodsList;
    /**
     * page and pageSize are strings. A caller that compares or adds them must parse them first and
     * handle text that is not a number.
     */
    private String page;
    private String pageSize;
    private String seriesName;
    private String seriesPromoMsg;
    private String seriesPromoLogo;
    /**
     * These series fields describe the whole page and not any one item, so they stay the same for
     * every entry in goodsList.
     */
    private String seriesDesc;

    public List<SeriesListDo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SeriesListDo> goodsList) {
        this.goodsList = goodsList;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesPromoMsg() {
        return seriesPromoMsg;
    }

    public void setSeriesPromoMsg(String seriesPromoMsg) {
        this.seriesPromoMsg = seriesPromoMsg;
    }

    public String getSeriesPromoLogo() {
        return seriesPromoLogo;
    }

    public void setSeriesPromoLogo(String seriesPromoLogo) {
        this.seriesPromoLogo = seriesPromoLogo;
    }

    public String getSeriesDesc() {
        return seriesDesc;
    }

    public void setSeriesDesc(String seriesDesc) {
        this.seriesDesc = seriesDesc;
    }

}

/*
 * Holds one product series: its name, description, promo message and promo logo, plus the series'
 * goods as a list of BrandGoodsListDo.
 */
package com.brasabex.bishe.category.list.data;

import java.util.List;

public class BrandListDo {

    private String seriesDesc;
    private String seriesName;
    private String seriesPromoMsg;
    private String seriesPromoLogo;

    /**
     * Only stored and returned. The getter returns the same list reference it was given, and null
     * when nothing was set.
     */
    private List<BrandGoodsListDo> goodsList;

    public String getSeriesDesc() {
        return seriesDesc;
    }

    public void setSeriesDesc(String seriesDesc) {
        this.seriesDesc = seriesDesc;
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

    public List<BrandGoodsListDo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BrandGoodsListDo> goodsList) {
        this.goodsList = goodsList;
    }
}

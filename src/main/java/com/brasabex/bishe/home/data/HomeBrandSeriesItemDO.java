/*
 * Plain holder for one series, prices included, all kept as unparsed strings.
 */
package com.brasabex.bishe.home.data;

/**
 * 品牌下的一个系列
 */
public class HomeBrandSeriesItemDO {

    public String seriesId;
    public String seriesName;
    public String seriesPromoLogo; // 系列推广图片
    public String minPrice;        // 最低价格
}

/*
 * Groups one brand's identity and display texts with the list of series shown under it on the home
 * page. It is public fields with getters and setters. The series reference is stored as passed, so
 * setSeries and getSeries share the caller's list rather than a copy.
 */
package com.brasabex.bishe.home.data;

import java.util.List;

/**
 * 品牌和系列数据
 */

public class HomeBrandPackageItemDO {

    public String brandId;   // 品牌id
    public String brandName; // 品牌名称
    public String brandSoglan;  // 品牌宣传语
    public String brandPromoLogo;  //品牌PromoLogo图片
    /**
     * Stays null until it is set; nothing here defaults it to an empty list.
     */
    public List<HomeBrandSeriesItemDO> series;  // 品牌下系列列表


    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandSoglan() {
        return brandSoglan;
    }

    public void setBrandSoglan(String brandSoglan) {
        this.brandSoglan = brandSoglan;
    }

    public String getBrandPromoLogo() {
        return brandPromoLogo;
    }

    public void setBrandPromoLogo(String brandPromoLogo) {
        this.brandPromoLogo = brandPromoLogo;
    }

    public List<HomeBrandSeriesItemDO> getSeries() {
        return series;
    }

    public void setSeries(List<HomeBrandSeriesItemDO> series) {
        this.series = series;
    }
}

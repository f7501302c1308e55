package com.brasabex.bishe.category.list.data;

import com.brasabex.bishe.common.network.ApiResponse;

import java.util.List;

/**
 * 品牌商品列表：品牌信息和它的系列
 */
public class BrandResultDo extends ApiResponse {

    private String brandId;
    private String brandName;
    private String brandLogo;
    private String brandDesc;
    private String likesCount;
    private String isLike;
    private List<BrandListDo> series_list;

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

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public List<BrandListDo> getSeries_list() {
        return series_list;
    }

    public void setSeries_list(List<BrandListDo> series_list) {
        this.series_list = series_list;
    }
}

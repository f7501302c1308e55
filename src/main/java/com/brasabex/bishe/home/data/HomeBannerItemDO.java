/*
 * Carries one home-page carousel ad: its image, its title, a type tag and a value that is read
 * according to that tag. It is plain public fields with matching getters and setters, and nothing
 * checks the values.
 */
package com.brasabex.bishe.home.data;

/**
 * 品牌推广相关数据
 */

public class HomeBannerItemDO {

    /**
     * Tag values expected in adType. Nothing here limits adType to these three, so any other
     * string is stored as given.
     */
    public static final String H5_LINK = "h5Link";
    public static final String SERIES_ID = "seriesId";
    public static final String GOODS_ID = "goodsId";

    public String adImg;   // 轮播广告图片
    public String adType;  // 广告类型, 包括 h5Link, seriesId
    public String value;   // 根据广告类型指定
    public String adTitle;


    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}

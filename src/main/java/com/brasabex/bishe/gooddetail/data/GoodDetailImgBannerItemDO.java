/*
 * Holds one banner image address in a public field with a plain getter and setter.
 */
package com.brasabex.bishe.gooddetail.data;

public class GoodDetailImgBannerItemDO {

    public String imgOriginal;

    public String getImgOriginal() {
        return imgOriginal;
    }

    public void setImgOriginal(String imgOriginal) {
        this.imgOriginal = imgOriginal;
    }
}

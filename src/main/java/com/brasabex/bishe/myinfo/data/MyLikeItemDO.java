/*
 * Plain bean for one liked brand: private fields with a getter and a setter each, and no checks.
 */
package com.brasabex.bishe.myinfo.data;

/**
 * 喜欢的品牌
 */
public class MyLikeItemDO {

    private String brandId;
    private String brandName;
    private String brandLogo;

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
}

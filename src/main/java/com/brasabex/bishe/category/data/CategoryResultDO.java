/*
 * Response model extending ApiResponse with one CategoryPackageItem and a list of
 * CategoryCountryItem. Both fields are public and start null; the getters and setters read and
 * write the same fields.
 */
package com.brasabex.bishe.category.data;

import com.brasabex.bishe.common.network.ApiResponse;

import java.util.List;

public class CategoryResultDO extends ApiResponse {
    public CategoryPackageItem         category;//分类
    public List<CategoryCountryItem>   country; //个国的数据

    public CategoryPackageItem getCategory() {
        return category;
    }

    public void setCategory(CategoryPackageItem category) {
        this.category = category;
    }

    public List<CategoryCountryItem> getCountry() {
        return country;
    }

    public void setCountry(List<CategoryCountryItem> country) {
        this.country = country;
    }
}

/*
 * Pairs one CategoryCatItem as info with a list of CategoryCatItem entries. The fields are public,
 * so the getters and setters are only another route to the same values, and both start null.
 */
package com.brasabex.bishe.category.data;

import java.util.List;

public class CategoryPackageItem {
    public CategoryCatItem       info;
    public List<CategoryCatItem> item_list;

    public CategoryCatItem getInfo() {
        return info;
    }

    public void setInfo(CategoryCatItem info) {
        this.info = info;
    }

    public List<CategoryCatItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<CategoryCatItem> item_list) {
        this.item_list = item_list;
    }
}

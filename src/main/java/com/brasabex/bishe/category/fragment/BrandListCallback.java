/*
 * Handles CategoryBrandFragment's list load outcomes: success, network error and timeout all call
 * the fragment's loader.beginLoading and hide its progress wheel.
 */
package com.brasabex.bishe.category.fragment;

import android.view.View;

import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.category.list.CategoryListController;

class BrandListCallback extends CategoryListController.ListCallbacks {
    final CategoryBrandFragment fragment;

    BrandListCallback(CategoryBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(ListResult listResult) {
        fragment.loader.beginLoading();
        fragment.progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        // The base class handling runs first, then the same steps as a successful load, including
        // beginLoading.
        super.onNetworkError();
        fragment.loader.beginLoading();
        fragment.progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        fragment.loader.beginLoading();
        fragment.progressWheel.setVisibility(View.GONE);
    }
}

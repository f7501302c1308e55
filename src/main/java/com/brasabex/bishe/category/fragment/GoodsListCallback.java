/*
 * Handles CategoryGoodsFragment's list load outcomes: a successful load calls loader.beginLoading
 * and hides the progress wheel, while errors only hide the wheel.
 */
package com.brasabex.bishe.category.fragment;

import android.view.View;

import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.category.list.CategoryListController;

class GoodsListCallback extends CategoryListController.ListCallbacks {
    final CategoryGoodsFragment fragment;

    GoodsListCallback(CategoryGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(ListResult listResult) {
        fragment.loader.beginLoading();
        fragment.progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        // After the base handling, only the wheel is hidden; beginLoading is not called on this
        // path.
        super.onNetworkError();
        fragment.progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        fragment.progressWheel.setVisibility(View.GONE);
    }
}

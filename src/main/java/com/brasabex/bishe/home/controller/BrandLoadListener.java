/*
 * Callback the brand list loader fires when a page finishes loading. It ends the pull-to-refresh
 * animation if one is running.
 */
package com.brasabex.bishe.home.controller;

import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;

class BrandLoadListener extends RecyclerViewBuilder.LoadCallback {

    final BrandPagePresenter presenter;

    BrandLoadListener(BrandPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadFinished(ListResult listResult) {
        // ptrFrame is null until BrandPagePresenter.init runs. Without this check, a load
        // finishing before init would throw.
        if (presenter.ptrFrame != null && presenter.ptrFrame.isRefreshing()) {
            presenter.ptrFrame.refreshComplete();
        }
    }
}

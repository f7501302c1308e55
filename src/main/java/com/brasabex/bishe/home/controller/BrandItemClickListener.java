/*
 * Receives row clicks from the brand list. Its onItemClick takes no action, and brand clicks are
 * handled by the adapter's own listeners.
 */
package com.brasabex.bishe.home.controller;

import android.view.View;

import com.taobao.uikit.feature.view.TRecyclerView;

class BrandItemClickListener implements TRecyclerView.OnItemClickListener {

    final BrandPagePresenter presenter;

    BrandItemClickListener(BrandPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
    }
}

package com.brasabex.bishe.home;

import android.view.View;

/**
 * 楼层滚动到顶部的效果
 */
class BackTopClickListener implements View.OnClickListener {

    final HomeActivity activity;

    BackTopClickListener(HomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Reads brandPresenter directly, which is why that field is package-private in
        // HomeActivity.
        activity.brandPresenter.scrollToTop();
    }
}

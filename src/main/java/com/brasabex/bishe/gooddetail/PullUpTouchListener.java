/*
 * Attached to the top view, which must be a ScrollView. On each touch it allows a pull-up switch
 * only at the last scroll position while the top view is showing, and it returns false.
 */
package com.brasabex.bishe.gooddetail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class PullUpTouchListener implements View.OnTouchListener {
    final GoodDetailLayoutContainer layoutContainer;

    PullUpTouchListener(GoodDetailLayoutContainer layoutContainer) {
        this.layoutContainer = layoutContainer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScrollView scrollView = (ScrollView) v;
        // Maximum scroll is child height minus viewport height; for example, 2000 - 1200 = 800.
        if (scrollView.getScrollY() == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()
                && layoutContainer.mCurrentViewIndex == 0) {
            layoutContainer.canPullUp = true;
        } else {
            layoutContainer.canPullUp = false;
        }
        return false;
    }
}

/*
 * Attached to the bottom view. On each touch it allows a pull-down switch only when that view is
 * scrolled to its top and is the one showing, and it never consumes the event.
 */
package com.brasabex.bishe.gooddetail;

import android.view.MotionEvent;
import android.view.View;

class PullDownTouchListener implements View.OnTouchListener {
    final GoodDetailLayoutContainer layoutContainer;

    PullDownTouchListener(GoodDetailLayoutContainer layoutContainer) {
        this.layoutContainer = layoutContainer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() == 0 && layoutContainer.mCurrentViewIndex == 1) {
            layoutContainer.canPullDown = true;
        } else {
            layoutContainer.canPullDown = false;
        }
        return false;
    }
}

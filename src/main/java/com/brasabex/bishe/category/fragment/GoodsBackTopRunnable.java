/*
 * Deferred task that places CategoryGoodsFragment's back-to-top button, setting its right margin
 * from the screen and button widths and its bottom margin from a dimension resource.
 */
package com.brasabex.bishe.category.fragment;

import android.support.design.widget.FloatingActionButton;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;

class GoodsBackTopRunnable implements Runnable {
    final CategoryGoodsFragment       fragment;
    final FloatingActionButton backTop;

    GoodsBackTopRunnable(CategoryGoodsFragment fragment, FloatingActionButton backTop) {
        this.fragment = fragment;
        this.backTop = backTop;
    }

    @Override
    public void run() {
        // The button's parent must be a RelativeLayout, or this cast throws ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTop.getLayoutParams();
        int margin = fragment.getResources().getDimensionPixelSize(R.dimen.floating_action_button_margin_bottom);
        // Right margin is half the width the button leaves free, e.g. screenWidth 1440 and
        // measured width 224 give (1440 - 224) / 2 = 608 px.
        layoutParams.setMargins(0, 0, (HaiApplication.screenWidth - backTop.getMeasuredWidth()) / 2, margin);
        backTop.setLayoutParams(layoutParams);
    }

}

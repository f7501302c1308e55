/*
 * Deferred task that places CategoryBrandFragment's back-to-top button, setting its right margin
 * from the screen and button widths and its bottom margin from a dimension resource.
 */
package com.brasabex.bishe.category.fragment;

import android.support.design.widget.FloatingActionButton;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;

class BrandBackTopRunnable implements Runnable {
    final CategoryBrandFragment       fragment;
    final FloatingActionButton backTop;

    BrandBackTopRunnable(CategoryBrandFragment fragment, FloatingActionButton backTop) {
        this.fragment = fragment;
        this.backTop = backTop;
    }

    @Override
    public void run() {
        // The cast requires the button's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTop.getLayoutParams();
        int margin = fragment.getResources().getDimensionPixelSize(R.dimen.floating_action_button_margin_bottom);
        // Right margin is half the width the button leaves free, e.g. screenWidth 1080 and
        // measured width 168 give (1080 - 168) / 2 = 456 px.
        layoutParams.setMargins(0, 0, (HaiApplication.screenWidth - backTop.getMeasuredWidth()) / 2, margin);
        backTop.setLayoutParams(layoutParams);
    }

}

/*
 * Deferred task that places CategoryFrangment's back-to-top button, setting its right margin from
 * the screen and button widths and its bottom margin from a dimension resource.
 */
package com.brasabex.bishe.category.fragment;

import android.support.design.widget.FloatingActionButton;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;

class FrangmentBackTopRunnable implements Runnable {
    final CategoryFrangment           fragment;
    final FloatingActionButton backTop;

    FrangmentBackTopRunnable(CategoryFrangment fragment, FloatingActionButton backTop) {
        this.fragment = fragment;
        this.backTop = backTop;
    }

    @Override
    public void run() {
        // The button's parent must be a RelativeLayout, or this cast throws ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTop.getLayoutParams();
        int margin = fragment.getResources().getDimensionPixelSize(R.dimen.floating_action_button_margin_bottom);
        // Right margin is half the width the button leaves free, e.g. screenWidth 720 and measured
        // width 112 give (720 - 112) / 2 = 304 px.
        layoutParams.setMargins(0, 0, (HaiApplication.screenWidth - backTop.getMeasuredWidth()) / 2, margin);
        backTop.setLayoutParams(layoutParams);
    }

}

/*
 * Places the back-to-top button once it has been measured, by setting its bottom and right
 * margins. HomeActivity posts this runnable to the button itself.
 */
package com.brasabex.bishe.home;

import android.support.design.widget.FloatingActionButton;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;

class FabMarginRunnable implements Runnable {
    final HomeActivity activity;
    final FloatingActionButton backTopBtn;

    FabMarginRunnable(HomeActivity activity, FloatingActionButton backTopBtn) {
        this.activity=activity;
        this.backTopBtn=backTopBtn;
    }

    @Override
    public void run() {
        // The cast needs the button's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTopBtn.getLayoutParams();
        int marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.floating_action_button_margin_bottom);
        // The right margin is half of the screen width left beside the button. A 1080 px screen
        // and a 168 px button give (1080 - 168) / 2 = 456 px.
        layoutParams.setMargins(0, 0, (HaiApplication.screenWidth - backTopBtn.getMeasuredWidth()) / 2, marginBottom);
        backTopBtn.setLayoutParams(layoutParams);
    }
}

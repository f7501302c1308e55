/*
 * Handles the back-to-top button. A click hides the button and starts the layout container's
 * animation back to the top view.
 */
package com.brasabex.bishe.gooddetail;

import android.view.View;
import android.widget.ImageView;

class BackTopClickListener implements View.OnClickListener {
    final GoodDetailActivity activity;
    final ImageView backTopButton;

    BackTopClickListener(GoodDetailActivity activity, ImageView backTopButton) {
        this.activity = activity;
        this.backTopButton = backTopButton;
    }

    @Override
    public void onClick(View v) {
        backTopButton.setVisibility(View.GONE);
        activity.layoutContainer.scrollToTop();
    }
}

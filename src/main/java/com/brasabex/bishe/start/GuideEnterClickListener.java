package com.brasabex.bishe.start;

import android.view.View;

/**
 * Forwards a click on the guide's enter button to GuideActivity.enterApp, which stores the version
 * and leaves the guide.
 */
class GuideEnterClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterApp();
    }

}

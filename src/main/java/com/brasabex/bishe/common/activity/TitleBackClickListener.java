/*
 * Back button listener for TitleBaseActivity: processClickBack gets the first chance, and
 * returnBack runs only when it returns false.
 */
package com.brasabex.bishe.common.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

    final TitleBaseActivity activity;

    TitleBackClickListener(TitleBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.processClickBack()) {
            activity.returnBack();
        }
    }
}

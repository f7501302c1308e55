/*
 * Forwards clicks on the title bar's left button to the activity's back handling, so it behaves
 * like the hardware back key.
 */
package com.brasabex.bishe.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CommonWebViewActivity activity;

    BackClickListener(CommonWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.handleBack();
    }
}

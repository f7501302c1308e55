/*
 * Dialog button handler for the cancel-like prompt that only writes a log entry and sends no
 * request.
 */
package com.brasabex.bishe.myinfo.like;

import android.view.View;

import com.brasabex.bishe.common.log.Logger;

class ConfirmClickListener implements View.OnClickListener {
    final MyLikeActivity activity;

    ConfirmClickListener(MyLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.log("");
    }
}

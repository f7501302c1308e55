/*
 * Dialog button handler bound to one list position: a click writes a log entry and asks
 * MyLikeActivity.cancelLike to send the cancel request for that position.
 */
package com.brasabex.bishe.myinfo.like;

import android.view.View;

import com.brasabex.bishe.common.log.Logger;

class CancelLikeClickListener implements View.OnClickListener {
    final MyLikeActivity activity;
    final int position;

    CancelLikeClickListener(MyLikeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.log("");
        activity.cancelLike(this.position);
    }
}

/*
 * Confirm-button handler for the message delete dialog: it logs the click, then asks the activity
 * to delete the message at the position captured when the dialog was built.
 */
package com.brasabex.bishe.myinfo.message;

import android.view.View;

import com.brasabex.bishe.common.log.Logger;

class MessageConfirmListener implements View.OnClickListener {
    final int position;
    final MyMessageActivity activity;

    MessageConfirmListener(MyMessageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.log("确定");
        activity.deleteMessage(position);
    }
}

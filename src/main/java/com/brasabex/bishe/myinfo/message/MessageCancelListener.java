/*
 * Click handler for the cancel button of the message delete dialog; it only logs the click and
 * leaves the list and the server untouched.
 */
package com.brasabex.bishe.myinfo.message;

import android.view.View;

import com.brasabex.bishe.common.log.Logger;

class MessageCancelListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageCancelListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.log("取消");
    }
}

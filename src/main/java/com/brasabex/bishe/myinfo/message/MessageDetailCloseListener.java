/*
 * Closes the message detail dialog it was given when clicked; that dialog installs it on its
 * header's left control.
 */
package com.brasabex.bishe.myinfo.message;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {
    final MessageDetailDialog messageDetailDialog;

    MessageDetailCloseListener(MessageDetailDialog messageDetailDialog) {
        this.messageDetailDialog = messageDetailDialog;
    }

    @Override
    public void onClick(View v) {
        messageDetailDialog.dismiss();
    }
}

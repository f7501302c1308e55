/*
 * Click handler for the clear icon; it empties the nickname field but does not itself change the
 * icon's visibility.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;

class NickNameClearListener implements View.OnClickListener {
    final NickNameDialog dialog;

    NickNameClearListener(NickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.nickNameInput.setText("");
    }
}

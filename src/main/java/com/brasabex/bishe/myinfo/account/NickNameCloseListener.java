/*
 * Click handler for the nickname title bar's left button; it hides the dialog without saving.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;

class NickNameCloseListener implements View.OnClickListener {
    final NickNameDialog dialog;

    NickNameCloseListener(NickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
    }
}

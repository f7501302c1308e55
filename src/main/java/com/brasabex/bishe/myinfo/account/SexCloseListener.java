/*
 * Click handler for the sex dialog's title bar; it hides the dialog without passing the choice to
 * the activity.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;

class SexCloseListener implements View.OnClickListener {
    final SexDialog dialog;

    SexCloseListener(SexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
    }
}

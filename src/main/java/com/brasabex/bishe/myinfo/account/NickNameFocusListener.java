/*
 * Focus handler for the nickname field; when the field gains focus it sets the dialog window's
 * soft input state to always visible, and losing focus changes nothing.
 */
package com.brasabex.bishe.myinfo.account;

import android.view.View;
import android.view.WindowManager;

class NickNameFocusListener implements View.OnFocusChangeListener {
    final NickNameDialog dialog;

    NickNameFocusListener(NickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}

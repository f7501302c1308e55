/*
 * Posted by the change-phone activity with a 500 ms delay to request the soft keyboard for its
 * phone field.
 */
package com.brasabex.bishe.myinfo.account;

import com.brasabex.bishe.util.KeyboardUtil;

class ShowKeyboardRunnable implements Runnable {
    final MyAccountChangePhoneActivity activity;

    ShowKeyboardRunnable(MyAccountChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.showSoftInput(this.activity.phoneInput);
    }
}

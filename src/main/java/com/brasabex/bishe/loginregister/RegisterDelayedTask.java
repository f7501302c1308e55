/*
 * Runnable that calls KeyboardUtil.showSoftInput on RegisterActivity's phoneInput.
 */
package com.brasabex.bishe.loginregister;

import com.brasabex.bishe.util.KeyboardUtil;

/**
 * Shows the keyboard on the first input once the screen has settled.
 */
class RegisterDelayedTask implements Runnable {

    final RegisterActivity activity;

    RegisterDelayedTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // phoneInput is read when the task runs, not when it is built.
        KeyboardUtil.showSoftInput(activity.phoneInput);
    }
}

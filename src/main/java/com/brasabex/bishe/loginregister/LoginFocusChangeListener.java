/*
 * Passes each focus change, with both hint lines, to LoginActivity.updateHintLines. The changed
 * view is not used, so one instance can serve both inputs.
 */
package com.brasabex.bishe.loginregister;

import android.view.View;

/**
 * Underlines the focused input of the login form in the main colour.
 */
class LoginFocusChangeListener implements View.OnFocusChangeListener {

    final LoginActivity activity;
    final View usernameHintLine;
    final View passwordHintLine;

    LoginFocusChangeListener(LoginActivity activity, View usernameHintLine, View passwordHintLine) {
        this.activity = activity;
        this.usernameHintLine = usernameHintLine;
        this.passwordHintLine = passwordHintLine;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.updateHintLines(hasFocus, usernameHintLine, passwordHintLine);
    }
}

/*
 * Updates the feedback screen's counter text after every edit to the content field.
 */
package com.brasabex.bishe.myinfo.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters of the feedback content are typed, out of the most it takes.
 */
class ContentTextWatcher implements TextWatcher {

    /**
     * This class uses it only as the denominator of the shown count.
     */
    static final int MAX_LENGTH = 200;

    final FeedbackActivity activity;

    ContentTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change with the whole current text, so 35 typed characters show
        // "35/200"; pastes and deletions update it the same way.
        activity.contentCountText.setText(s.length() + "/" + MAX_LENGTH);
    }
}

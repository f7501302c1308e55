/*
 * Receives picker results for the feedback form. A selection stores the type in the activity's
 * selectedType, which the submit button reads later, and shows its label in the type field.
 * Cancelling only shows a toast and keeps any earlier choice.
 */
package com.brasabex.bishe.myinfo.helper;

import android.view.View;

import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.dialog.FeedbackType;
import com.brasabex.bishe.views.dialog.FeedbackTypePicker;

class FeedbackTypeListener implements FeedbackTypePicker.FeedbackTypePickerListener {
    final FeedbackActivity activity;

    FeedbackTypeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(View v, FeedbackType type) {
        activity.selectedType = type;
        activity.typeTextView.setText(type.getLabel());
    }

    @Override
    public void onPickerCancel(View cancelButton) {
        ToastUtil.show("");
    }
}

/*
 * A bottom dialog, built through create(), that lists one tappable row per feedback type under a
 * title, plus a cancel button. The rows are built once in onCreate from the list given at
 * creation. Every tap dismisses the dialog first and then calls the listener, which must not be
 * null because it is called without a check.
 */
package com.brasabex.bishe.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;

import java.util.List;

/**
 * Bottom dialog listing the feedback types; a tap picks one, the cancel button picks none.
 */
public class FeedbackTypePicker extends BottomDialog {

    public interface FeedbackTypePickerListener {
        void onTypeSelected(View v, FeedbackType type);

        void onPickerCancel(View cancelButton);
    }

    private final String title;
    private final List<FeedbackType> types;
    private final FeedbackTypePickerListener listener;

    private FeedbackTypePicker(Activity activity, String title, List<FeedbackType> types, FeedbackTypePickerListener listener) {
        // The theme is passed to BottomDialog, which places the window at the bottom at full
        // width.
        super(activity, R.style.Hai_AlertDialogFromBottom);
        this.title = title;
        this.types = types;
        this.listener = listener;
    }

    public static FeedbackTypePicker create(Activity activity, String title, List<FeedbackType> types, FeedbackTypePickerListener listener) {
        return new FeedbackTypePicker(activity, title, types, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_type_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_feedback_type_picker_title)).setText(title);
        ViewGroup list = (ViewGroup) findViewById(R.id.ll_feedback_type_picker_list);
        for (final FeedbackType type : types) {
            // Inflated against the list for its layout params but not attached, then added below;
            // the row's root must be a TextView for the cast that follows.
            View row = getLayoutInflater().inflate(R.layout.feedback_type_picker_item, list, false);
            ((TextView) row).setText(type.getLabel());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The tapped row view is passed along with its type.
                    listener.onTypeSelected(v, type);
                }
            });
            list.addView(row);
        }
        findViewById(R.id.tv_feedback_type_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onPickerCancel(v);
            }
        });
    }

    /**
     * Called when the owning screen goes away.
     */
    public void destroy() {
        dismiss();
    }
}

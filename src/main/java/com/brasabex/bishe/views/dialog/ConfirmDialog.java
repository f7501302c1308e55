/*
 * A message dialog with a confirm button and, when cancel text is given, a cancel button. All
 * constructors end in the six-argument one; the shorter ones either leave out the cancel button or
 * attach no cancel listener. Text and listeners are kept until onCreate, which fills the layout
 * and wires each button through bindButton.
 */
package com.brasabex.bishe.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 确认对话框：一段提示，一个确定按钮，可有一个取消按钮。Either button first closes the dialog,
 * then hands the click to its listener.
 */
public class ConfirmDialog extends BaseDialog {

    private final String message;
    private final String confirmText;
    private final String cancelText;
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener cancelListener;

    public ConfirmDialog(Activity activity, int messageRes, String confirmText, View.OnClickListener confirmListener) {
        // Cancel text is null here, so this form has only a confirm button.
        this(activity, activity.getString(messageRes), confirmText, null, null, confirmListener);
    }

    /**
     * A message with 确定 and 取消.
     */
    public ConfirmDialog(Activity activity, String message, View.OnClickListener confirmListener) {
        // Both labels come from string resources; only the confirm button has a listener.
        this(activity, message, activity.getString(R.string.confirm_str), activity.getString(R.string.cancel_str),
                null, confirmListener);
    }

    public ConfirmDialog(Activity activity, String message, String confirmText, String cancelText,
                         View.OnClickListener confirmListener) {
        this(activity, message, confirmText, cancelText, null, confirmListener);
    }

    /**
     * The fifth argument listens to the cancel button, the sixth to the confirm button.
     */
    public ConfirmDialog(Activity activity, String message, String confirmText, String cancelText,
                         View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        super(activity);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.tv_confirm_dialog_message)).setText(message);
        bindButton(R.id.tv_confirm_dialog_confirm, confirmText, confirmListener);
        // The cancel button is bound only when it has text, even if a cancel listener was passed.
        if (cancelText != null) {
            bindButton(R.id.tv_confirm_dialog_cancel, cancelText, cancelListener);
        }
    }

    private void bindButton(int id, String text, final View.OnClickListener listener) {
        TextView button = (TextView) findViewById(id);
        // Made visible here, so a button that is never bound keeps the layout's own visibility.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs, and a null listener just
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Colours the confirm button; called after show().
     */
    public void setConfirmColor(int color) {
        ((TextView) findViewById(R.id.tv_confirm_dialog_confirm)).setTextColor(color);
    }
}

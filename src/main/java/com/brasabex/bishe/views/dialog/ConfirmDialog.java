package com.brasabex.bishe.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 确认对话框：一段提示，一个确定按钮，可有一个取消按钮；确定先关闭对话框，再交给它的监听器。
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private final String message;
    private final String confirmText;
    private final View.OnClickListener confirmListener;
    private String cancelText;

    public ConfirmDialog(Activity activity, int messageRes, String confirmText, View.OnClickListener confirmListener) {
        this(activity, activity.getString(messageRes), confirmText, confirmListener);
    }

    /**
     * A message with 确定 and 取消.
     */
    public ConfirmDialog(Activity activity, String message, View.OnClickListener confirmListener) {
        this(activity, message, activity.getString(R.string.confirm_str), confirmListener);
        this.cancelText = activity.getString(R.string.cancel_str);
    }

    private ConfirmDialog(Activity activity, String message, String confirmText, View.OnClickListener confirmListener) {
        super(activity);
        this.message = message;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.tv_confirm_dialog_message)).setText(message);
        TextView confirmButton = (TextView) findViewById(R.id.tv_confirm_dialog_confirm);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this);
        if (cancelText != null) {
            TextView cancelButton = (TextView) findViewById(R.id.tv_confirm_dialog_cancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }
}

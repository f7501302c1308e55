package com.brasabex.bishe.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 确认对话框：一段提示和一个或两个按钮；按下任一按钮先关闭对话框，再交给它的监听器。
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private final String message;
    private final String confirmText;
    private final View.OnClickListener confirmListener;

    public ConfirmDialog(Activity activity, int messageRes, String confirmText, View.OnClickListener confirmListener) {
        super(activity);
        this.message = activity.getString(messageRes);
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
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }
}

/*
 * Shows the detail screen's control bar with up to two buttons, chosen by the order type string.
 * Each button is labelled and tagged with its action code, so one shared click listener can tell
 * the buttons apart. The codes match the ones OrderActionHelper.handleAction switches on.
 */
package com.brasabex.bishe.myinfo.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 订单操作按钮：按订单状态决定显示哪些按钮。Each button's tag is its action code: 1 pay, 2 cancel,
 * 4 confirm receipt, 8 track, 16 delete.
 */
public class OrderHelper {

    /**
     * Powers of two, so the codes stay distinct; OrderActionHelper adds 32 for the timed-out
     * cancel.
     */
    public static final int ACTION_PAY = 1;
    public static final int ACTION_CANCEL = 2;
    public static final int ACTION_CONFIRM_RECEIPT = 4;
    public static final int ACTION_TRACK = 8;
    public static final int ACTION_DELETE = 16;

    private final Activity activity;

    public OrderHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * notpay: cancel, pay; notreceive: track, confirm receipt; finished: track, delete;
     * canceled: delete; notship: no buttons.
     */
    public void bindButtons(View.OnClickListener listener, String orderType, TextView lightButton,
                            TextView submitButton, ViewGroup controlBar) {
        // Made visible first because the last branch hides it. If the bar is bound again after a
        // type that hid it, it comes back here.
        controlBar.setVisibility(View.VISIBLE);
        if ("notpay".equals(orderType)) {
            bind(lightButton, ACTION_CANCEL, R.string.order_action_cancel, listener);
            bind(submitButton, ACTION_PAY, R.string.order_action_pay, listener);
        } else if ("notreceive".equals(orderType)) {
            bind(lightButton, ACTION_TRACK, R.string.order_action_track, listener);
            bind(submitButton, ACTION_CONFIRM_RECEIPT, R.string.order_action_confirm_receipt, listener);
        } else if ("finished".equals(orderType)) {
            bind(lightButton, ACTION_TRACK, R.string.order_action_track, listener);
            bind(submitButton, ACTION_DELETE, R.string.order_action_delete, listener);
        } else if ("canceled".equals(orderType)) {
            bind(lightButton, ACTION_DELETE, R.string.order_action_delete, listener);
            // Only the canceled case hides the submit button; bind makes it visible again on any
            // later call.
            submitButton.setVisibility(View.GONE);
        } else {
            // Any other type hides the whole bar, null included, because the literal is the
            // receiver of equals. The buttons keep their last texts and tags.
            controlBar.setVisibility(View.GONE);
        }
    }

    private void bind(TextView button, int action, int text, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(activity.getString(text));
        // The tag is stored as an Integer through autoboxing, so reading it back needs a cast to
        // Integer.
        button.setTag(action);
        button.setOnClickListener(listener);
    }
}

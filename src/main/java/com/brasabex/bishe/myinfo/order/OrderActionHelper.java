/*
 * Turns an order action code into what happens next. Pay and track open panels with a Bundle of
 * the order's values. Cancel, confirm receipt and delete each send one request with the order id
 * and report through the caller's callback. Button setup is handed to OrderHelper. The instance
 * holds an activity for updateControlBar until release clears it, while handleAction and send use
 * the activity passed in.
 */
package com.brasabex.bishe.myinfo.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.common.panel.PanelManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单操作：付款、取消、确认收货、查看物流、删除。
 */
public class OrderActionHelper {

    /** Cancelled when the time to pay ran out. */
    public static final int ACTION_CANCEL_OVERTIME = 32;

    /**
     * Set in the constructor and cleared by release. Only updateControlBar reads it, so that call
     * belongs before release.
     */
    private Activity activity;

    public OrderActionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the action of the code: payment opens the payment screen for the order, tracking its
     * progress; cancel, confirm receipt and delete go to the server with their callback.
     */
    public void handleAction(Activity activity, String orderId, String price, String orderSn, String description,
                             String tax, int actionType, RequestCallback cancelCallback,
                             RequestCallback deleteCallback, RequestCallback confirmCallback) {
        // Codes not listed here do nothing.
        switch (actionType) {
            case OrderHelper.ACTION_PAY: {
                Bundle bundle = new Bundle();
                bundle.putString("total_price", price);
                bundle.putString("orter_code_key", orderSn);
                bundle.putString("ORTER_ID_KEY", orderId);
                bundle.putString("orter_tariffs_key", tax);
                bundle.putString("product_name_key", description);
                // Every value goes into the Bundle as a String under the keys shown, so the opened
                // panel must read those exact key spellings.
                PanelManager.getInstance().openPanel(21, bundle, null);
                break;
            }
            case OrderHelper.ACTION_TRACK: {
                Bundle bundle = new Bundle();
                bundle.putString(OrderTrackActivity.EXTRA_ORDER_ID, orderId);
                PanelManager.getInstance().openPanel(7, bundle, null);
                break;
            }
            case OrderHelper.ACTION_CANCEL:
            // A timed-out cancel sends the same cancel request and uses the same callback as a
            // user cancel.
            case ACTION_CANCEL_OVERTIME:
                send(activity, HaiRequestApiInfo.ORDER_CANCEL, orderId, cancelCallback);
                break;
            case OrderHelper.ACTION_CONFIRM_RECEIPT:
                send(activity, HaiRequestApiInfo.ORDER_CONFIRM_RECEIPT, orderId, confirmCallback);
                break;
            case OrderHelper.ACTION_DELETE:
                send(activity, HaiRequestApiInfo.ORDER_DELETE, orderId, deleteCallback);
                break;
            default:
                break;
        }
    }

    private void send(Activity activity, HaiRequestApiInfo api, String orderId, RequestCallback callback) {
        // The loading dialog is shown only for TitleBaseActivity hosts, and nothing in this class
        // hides it again.
        if (activity instanceof TitleBaseActivity) {
            ((TitleBaseActivity) activity).showLoadingDialog();
        }
        // The server gets a single parameter, orderid; only the api info tells the three actions
        // apart.
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        RequestInvoker.invoke(new HaiRequest(callback).addParams(params).setApiInfo(api));
    }

    /**
     * The detail screen's buttons for the order's state.
     */
    public <A extends Activity & View.OnClickListener> void updateControlBar(A listener, String type, TextView cancelButton,
                                                                          TextView submitButton, ViewGroup controlBar) {
        // Builds a fresh OrderHelper on each call from the held activity, which supplies the
        // button texts. The type strings it recognises are listed on bindButtons.
        new OrderHelper(activity).bindButtons(listener, type, cancelButton, submitButton, controlBar);
    }

    public void release() {
        // Drops the held reference. handleAction still works afterwards because it takes its own
        // activity.
        activity = null;
    }
}

/*
 * Shows an order awaiting payment from the extras it was opened with, then asks the server how
 * many seconds remain and counts them down on screen. The pay button hands the order serial and
 * total to PayService. Whatever the payment callback reports, the page then asks the server for
 * the order's pay result and shows paid or unpaid. Both requests send only the order id, built by
 * orderParams. The timer in countDown is replaced on each update and is cancelled on payment, on
 * expiry and in onDestroy.
 */
package com.brasabex.bishe.order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.order.data.OrderPayResultDO;
import com.brasabex.bishe.order.data.OrderTimeDO;
import com.brasabex.bishe.util.NumberUtils;
import com.brasabex.paystub.PayService;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付：显示待付订单和剩余支付时间，支付后查询并显示支付结果。
 */
public class OrderPayActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Appended to HaiApplication.baseUrl and passed as the first argument of PayService.pay.
     */
    private static final String NOTIFY_PATH = "/?fenlicore_c=Pay&fenlicore_a=notify&m=Api";

    private String orderId;
    private String orderSn;
    private String totalPrice;
    TextView remainTimeText;
    TextView resultText;
    private TextView payButton;
    private CountDownTimer countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_activity);
        setHeaderTitle(R.string.order_pay_title_str);
        // A launch without extras still runs on an empty Bundle, and every field then reads null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        orderId = extras.getString("ORTER_ID_KEY");
        orderSn = extras.getString("orter_code_key");
        totalPrice = extras.getString("total_price");
        ((TextView) findViewById(R.id.tv_order_pay_order_sn)).setText(getString(R.string.order_pay_order_sn_str, orderSn));
        ((TextView) findViewById(R.id.tv_order_pay_product_name)).setText(extras.getString("product_name_key"));
        ((TextView) findViewById(R.id.tv_order_pay_total_price)).setText("￥" + totalPrice);
        String tariff = extras.getString("orter_tariffs_key");
        ((TextView) findViewById(R.id.tv_order_pay_tariff)).setText(getString(R.string.order_pay_tariff_str,
                TextUtils.isEmpty(tariff) ? "0.00" : tariff));
        remainTimeText = (TextView) findViewById(R.id.tv_order_pay_remain_time);
        resultText = (TextView) findViewById(R.id.tv_order_pay_result);
        payButton = (TextView) findViewById(R.id.tv_order_pay_btn);
        payButton.setOnClickListener(this);
        // The pay button stays enabled until the remaining time comes back as zero or less.
        requestRemainTime();
    }

    private Map<String, String> orderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        return params;
    }

    private void requestRemainTime() {
        RequestInvoker.invoke(new HaiRequest(new RemainTimeCallback()).addParams(orderParams())
                .setApiInfo(HaiRequestApiInfo.ORDER_PAYMENT_REMAIN_TIME));
    }

    @Override
    public void onClick(View v) {
        // The loading dialog is hidden only by PayResultCallback, on either its response or its
        // error.
        showLoadingDialog();
        PayService.pay(HaiApplication.baseUrl + NOTIFY_PATH, orderSn, totalPrice, new PayService.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                // The server's pay_status decides what the page shows, not the flag passed in
                // here.
                RequestInvoker.invoke(new HaiRequest(new PayResultCallback()).addParams(orderParams())
                        .setApiInfo(HaiRequestApiInfo.ORDER_PAY_RESULT));
            }
        });
    }

    private void showRemainTime(long seconds) {
        // Cancelling the old timer first keeps two countdowns from writing to the same text.
        if (countDown != null) {
            countDown.cancel();
        }
        // Zero or less means the payment window has closed: the overtime text shows and paying is
        // disabled.
        if (seconds <= 0) {
            remainTimeText.setText(R.string.order_pay_overtime_str);
            payButton.setEnabled(false);
            return;
        }
        countDown = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are split into minutes and seconds: 125000 ms left gives 125,
                // shown as 2 and 5.
                long left = millisUntilFinished / 1000;
                remainTimeText.setText(getString(R.string.order_pay_remain_time_str, left / 60, left % 60));
            }

            @Override
            public void onFinish() {
                // Expiry reuses the zero branch, so the page ends in the same state as an order
                // that was already out of time.
                showRemainTime(0);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer would keep ticking into the views of a destroyed activity.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getPanelID() {
        return 21;
    }

    private class RemainTimeCallback extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            if (response.result instanceof OrderTimeDO) {
                // A remain_time that is missing or not a number parses as 0 and is treated as
                // expired.
                showRemainTime(NumberUtils.parseInt(((OrderTimeDO) response.result).getRemain_time(), 0));
            }
        }
    }

    private class PayResultCallback extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            hideLoadingDialog();
            if (response.result instanceof OrderPayResultDO) {
                // Only a pay_status of "1" counts as paid; in that case the button and countdown
                // are removed and the timer is stopped.
                boolean paid = "1".equals(((OrderPayResultDO) response.result).getPay_status());
                resultText.setVisibility(View.VISIBLE);
                resultText.setText(paid ? R.string.order_pay_success_str : R.string.order_pay_unpaid_str);
                if (paid) {
                    payButton.setVisibility(View.GONE);
                    remainTimeText.setVisibility(View.GONE);
                    if (countDown != null) {
                        countDown.cancel();
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            hideLoadingDialog();
        }
    }
}

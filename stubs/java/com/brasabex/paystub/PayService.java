package com.brasabex.paystub;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the payment service (a billing service that cannot be had here). Every payment
 * answers unpaid. Only a test's own call to answerNextPaymentPaid makes the next one answer paid;
 * then, as a payment service does, it first tells the shop's notify url that the order is paid.
 */
public final class PayService {

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    private static volatile boolean nextPaid;

    private PayService() {
    }

    /**
     * For tests only: the next payment succeeds.
     */
    public static void answerNextPaymentPaid() {
        nextPaid = true;
    }

    public static void pay(final String notifyUrl, final String orderSn, final String amount, final PayCallback callback) {
        final boolean paid = nextPaid;
        nextPaid = false;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean notified = paid && notifyShop(notifyUrl, orderSn, amount);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPayResult(notified);
                    }
                });
            }
        }).start();
    }

    private static boolean notifyShop(String notifyUrl, String orderSn, String amount) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            out.write(("order_sn=" + URLEncoder.encode(orderSn, "UTF-8") + "&amount=" + URLEncoder.encode(amount, "UTF-8"))
                    .getBytes("UTF-8"));
            out.close();
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Runs a network request on a background pool and delivers its parsed reply or a failure callback
 * on the main thread. invoke wraps the request in a RequestTask, submits it at the priority from
 * its API info and returns a CancelableTask for it. The task tries the connection up to
 * MAX_ATTEMPTS times and parses the body on the first success. If every attempt throws, it posts
 * onTimeout or onNetworkError, depending only on the last exception, and then finishes with a null
 * result.
 */
package com.brasabex.bishe.common.network;

import java.net.SocketTimeoutException;
import java.util.concurrent.Future;

import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.common.network.http.HttpConnection;
import com.brasabex.bishe.common.network.http.RequestConnectionFactory;

/**
 * A RequestInvoker is to perform the network request and return the result to
 * the caller asynchronously
 */
public class RequestInvoker {

    private static final long TIMEOUT_MILLIS = 20000;
    private static final int MAX_ATTEMPTS = 2;

    private static final String TAG = RequestInvoker.class.getSimpleName();

    /**
     * Schedule the request on the shared executor and return a handle that can
     * cancel it. A RequestInvoker will retry for several times internally
     * before the final failure.
     */
    public static CancelableTask invoke(HaiRequest request) {
        Logger.debug(TAG, "start invoke:" + request.getApiInfo().apiUrl);
        RequestTask task = new RequestTask(request);
        HaiThreadPoolExecutorFactory.PriorityThreadPoolExecutor pool = HaiThreadPoolExecutorFactory
                .getSharedExecutor();
        Future<?> future = pool.submitPrioritized(task, request.getApiInfo().priority);
        return new CancelableTask(future, task);
    }

    private static class RequestTask extends AsyncTask {
        private HaiRequest request;
        /**
         * Written on the pool thread in doInBackground and read on the main thread in
         * onPostExecute.
         */
        private ApiResponse result;

        private RequestTask(HaiRequest request) {
            this.request = request;
        }

        @Override
        public void doInBackground() {
            result = performRequest(request);

        }

        @Override
        public void onPostExecute(boolean cancelled) {
            // The reply of a cancelled request is not delivered.
            if (!cancelled) {
                // After a failure this is still called, with a null result; the failure hook was
                // posted earlier to the same main-thread handler, so it runs first.
                request.onResponse(result);
            }
        }

        private static ApiResponse performRequest(HaiRequest request) {

            // Counts from 1 so that i equals MAX_ATTEMPTS on the last try: with 2 attempts, a
            // failure on try 1 is dropped silently and try 2 is made, and only a failure on try 2
            // is reported.
            for (int i = 1;i <= MAX_ATTEMPTS;  ++i) {
                HttpConnection connection = null;
                try {
                    connection = RequestConnectionFactory.create(request);

                    // A null connection ends the loop without retrying or calling any failure
                    // hook, so the method returns null.
                    if (connection == null) {
                        break;
                    }


                    StringBuilder respContent = new StringBuilder("");
                    RequestParams params = request.getParamHolder();
                    Logger.debug(TAG, "start request：" + params);
                    connection.connect();
                    connection.readInto(respContent);
                    Logger.debug(TAG, "request success：" + params
                            + " respone data: " + respContent.toString());
                    return request.parseResponse(respContent.toString());
                } catch (SocketTimeoutException e) {

                    if (i == MAX_ATTEMPTS) {
                        e.printStackTrace();
                        Logger.error(TAG, "request failed because of time out! reason is" + e);
                        runOnMainThread(request, true);
                    }
                } catch (Exception e) {

                    if (i == MAX_ATTEMPTS) {
                        e.printStackTrace();
                        Logger.debug(TAG, "request failed! reason is " + e);
                        runOnMainThread(request, false);
                    }
                }
            }
            return null;

        }

        /**
         * The failure hooks update the UI, so they run on the main thread like the reply does.
         */
        private static void runOnMainThread(final HaiRequest request, final boolean timeout) {
            AsyncTask.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (timeout) {
                        request.onTimeout();
                    } else {
                        request.onNetworkError();
                    }
                }
            });
        }

    }



}

/*
 * Pairs an executor Future with its AsyncTask, so that one call both stops the queued or running
 * work and marks the task cancelled, which suppresses its main-thread reply.
 */
package com.brasabex.bishe.common.network;

import java.util.concurrent.Future;

/**
 * Connector for cancel the task
 */
public class CancelableTask {
    private Future future;
    private AsyncTask task;

    public CancelableTask(Future future, AsyncTask task) {
        this.future = future;
        this.task = task;
    }

    /**
     * Cancels the task too, so a reply already on its way to the main thread is not delivered.
     */
    public void cancel() {
        if (!future.isCancelled()) {
            future.cancel(true);
        }
        task.cancel();
    }
}

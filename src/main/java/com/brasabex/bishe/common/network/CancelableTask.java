package com.brasabex.bishe.common.network;

import java.util.concurrent.Future;

/**
 * Connector for cancel the task
 */
public class CancelableTask {
    private Future future;

    public CancelableTask(Future future) {
        this.future = future;
    }

    public void cancel() {
        if (!future.isCancelled()) {
            future.cancel(true);
        }
    }
}

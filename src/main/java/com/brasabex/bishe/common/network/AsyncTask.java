/*
 * Runs a unit of work on a background thread and then calls onPostExecute on the Android main
 * thread, guarded by an atomic state. run() moves the task from idle to running, calls
 * doInBackground and posts a finish message to one shared handler bound to the main looper. That
 * handler marks the task finished and reports whether it was cancelled in the meantime. cancel()
 * can arrive from any thread before the finish message is handled, and in that case onPostExecute
 * sees cancelled as true. A task runs once per reset(), and static helpers post plain runnables to
 * the main thread.
 */
package com.brasabex.bishe.common.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AsyncTask is generally used when we need to perform a task which runs on background thread.
 * We also want to deliver the result to main thread after task is finished. AsyncTask can be
 * scheduled into thread pool to limit the maximum resource used by background task.
 */
public abstract class AsyncTask implements Runnable {
    // possible task states
    private static final int STATE_IDLE = 1;
    /**
     * The values rise in lifecycle order, so cancel() treats any state below STATE_FINISHED (idle
     * 1 or running 2) as still cancellable; cancelled (8) also fails that test, so a second cancel
     * does nothing.
     */
    private static final int STATE_RUNNING = 2;
    private static final int STATE_FINISHED = 4;
    private static final int STATE_CANCELLED = 8;

    private static final int STATE_PENDING = STATE_IDLE;

    /**
     * Created in the static block on the main looper, so every message and runnable posted through
     * it runs on the main thread, whatever thread posts it.
     */
    private static MainHandler MAIN_HANDLER = null;

    // use single main handler, but there may be multiple AsyncTasks.
    // we must use method handler to handle different task. That's why
    // we need the MainHandler class
    static {
        MAIN_HANDLER = new MainHandler(Looper.getMainLooper());
    }

    private AtomicInteger state = new AtomicInteger(STATE_PENDING);

    // Used for interruption. We cannot control whether the implementation
    // checks isCancelled, so interrupting the running thread is the only way
    // to stop a task that ignores the cancel flag.
    private volatile Thread runningThread;

    protected void onCancelled() {
    }

    /**
     * Rest the task to its inital status. Useful when the object is reused
     */
    public void reset() {
        // Needed before running a task again: run() only starts from the idle state, so a finished
        // or cancelled task is otherwise skipped.
        state.set(STATE_PENDING);
    }

    /**
     * Runs the task once in the background and posts the result to the main thread.
     */
    @Override
    public void run() {
        // The compare-and-set lets only one caller start the task; if cancel() already set the
        // state to cancelled, nothing runs and no finish message is sent, so onPostExecute is
        // never called.
        if(state.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
            runningThread = Thread.currentThread();
            doInBackground();
            // The pool thread goes on to other tasks, so a later cancel must not interrupt it.
            runningThread = null;
            // The state stays running, or becomes cancelled, until the handler on the main thread
            // sets it to finished.
            MAIN_HANDLER.obtainMessage(MainHandler.TASK_FINISH, this).sendToTarget();
        }
    }

    /**
     * Whether the task is cancelled
     *
     * @return true if cancelled, false otherwise
     */
    public boolean isCancelled() {
        return state.get() == STATE_CANCELLED;
    }

    /**
     * Check whether the task is finished
     *
     * @return true if finished, false otherwise
     */
    public boolean isFinished() {
        return state.get() == STATE_FINISHED;
    }

    /**
     * Cancel the task. Sets the cancelled flag and interrupts the running thread.
     * Nothing will happen if the task is already finished.
     */
    public void cancel() {
        if(state.get() < STATE_FINISHED) {

            if (state.get() == STATE_RUNNING && runningThread != null) {
                // runningThread is null means task has not been
                // scheduled yet, or its background work is done. In this case nothing
                // needs to be done.
                try {
                    runningThread.interrupt();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The flag is set even while the work is still running; onCancelled then runs on the
            // thread that called cancel(), not necessarily the main thread.
            state.set(STATE_CANCELLED);
            onCancelled();
        }
    }

    public abstract void doInBackground();
    public abstract void onPostExecute(boolean cancelled);

    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayInMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayInMillis);
    }

    private static class MainHandler extends Handler {
        public static final int TASK_FINISH = 1;

        MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            AsyncTask task = (AsyncTask) message.obj;
            switch (message.what) {
                case TASK_FINISH:
                    // Read before the next line overwrites the state, because afterwards
                    // isCancelled would always return false.
                    boolean cancelled = task.isCancelled();
                    task.state.set(STATE_FINISHED);
                    task.onPostExecute(cancelled);
                    break;
            }
        }
    }
}

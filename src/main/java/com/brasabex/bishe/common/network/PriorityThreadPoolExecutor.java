/*
 * Extends the standard thread pool so that submitted work carries an integer priority the work
 * queue can order by, and logs pool activity. Every entry point wraps the task in a
 * PriorityFutureTask. The overridden newTaskFor hooks hand that object back unchanged, so the
 * queue and the returned Future are the same comparable object. beforeExecute and afterExecute
 * keep a map of start times for the tasks that are currently running.
 */
package com.brasabex.bishe.common.network;

import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.brasabex.bishe.common.log.Logger;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
	private static final String TAG = PriorityThreadPoolExecutor.class
			.getSimpleName();
	/**
	 * Keys are the task's hash code as a string and values are the time it started; an entry lives
	 * only between beforeExecute and afterExecute.
	 */
	private ConcurrentHashMap<String, Date> dates = new ConcurrentHashMap<String, Date>();

	public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
				threadFactory);
	}

	public Future<?> submitRunnable(Runnable task, int priority) {
		// submit passes the wrapper to newTaskFor, which returns it as is, so the Future returned
		// is the PriorityFutureTask itself.
		return super.submit(new PriorityFutureTask<Object>(task, null,
				priority));
	}

	public Future<?> submitCallable(Callable task, int priority) {

		if (task == null)
			throw new NullPointerException();
		RunnableFuture ftask = newPriorityTask(task, priority);
		execute(ftask);
		return ftask;
	}

	public void executeWithPriority(Runnable task, int priority) {
		super.execute(new PriorityFutureTask<Object>(task, null, priority));
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
		// Only objects that already are RunnableFuture may reach submit; anything else fails this
		// cast with a ClassCastException.
		return (RunnableFuture<T>) callable;
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
		return (RunnableFuture<T>) runnable;
	}

	protected <T> RunnableFuture<T> newPriorityTask(Callable<T> callable,
			int priority) {
		return new PriorityFutureTask<T>(callable,
				priority);
	}

	static class PriorityFutureTask<T> extends FutureTask<T> implements
			Comparable {
		volatile int priority = 0;

		@Override
		public int compareTo(Object another) {
			return comparePriority((PriorityFutureTask<T>) another);
		}

		public PriorityFutureTask(Runnable runnable, T result, int priority) {
			super(runnable, result);
			this.priority = priority;
		}

		public PriorityFutureTask(Callable<T> callable, int priority) {
			super(callable);
			this.priority = priority;
		}

		public int comparePriority(PriorityFutureTask<T> another) {
			// The arguments are reversed so that higher priority sorts first: with this at 5 and
			// another at 1, Integer 1 compared to 5 gives -1, which places this task ahead in an
			// ordering queue such as PriorityBlockingQueue.
			return Integer.valueOf(another.priority).compareTo(this.priority);
		}

	}

	@Override
	public void shutdown() {
		Logger.log(TAG, "Going to shutdown.\n");
		Logger.log(TAG, "Executed tasks: %s\n", this.getCompletedTaskCount()
				+ "");
		Logger.log(TAG, "Running tasks: %s\n", this.getActiveCount() + "");
		Logger.log(TAG, "Pending tasks: %s\n", this.getQueue().size() + "");
		super.shutdown();
	}

	@Override
	public List<Runnable> shutdownNow() {
		Logger.log(TAG, "Going to immediately shutdown.\n");
		// Logged before super.shutdownNow() drains the queue, so the pending count matches the
		// tasks about to be returned.
		Logger.log(TAG, "Executed tasks: %s\n", this.getCompletedTaskCount()
				+ "");
		Logger.log(TAG, "Running tasks: %s\n", this.getActiveCount() + "");
		Logger.log(TAG, "Pending tasks: %s\n", this.getQueue().size()
				+ "");
		return super.shutdownNow();
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		Logger.log(TAG, "A task is beginning: %s : %s\n",
				t.getName(), r.hashCode() + "");
		dates.put(String.valueOf(r.hashCode()), new Date());

	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		dates.remove(String.valueOf(r.hashCode()));
	}

}

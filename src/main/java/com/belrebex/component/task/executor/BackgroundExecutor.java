/*
 * Runs one piece of work off the main thread and reports it through a TaskCallback on the main
 * thread. execute registers the task with TaskManager, posts onBeforeCall and hands a Job to the
 * serial thread or to the priority pool. The Job calls the work, restores the worker's name,
 * unregisters the task and posts onComplete or onException, then onAfterCall. The volatile
 * cancelled and finished flags are shared by the caller, the worker and the main thread.
 */
package com.belrebex.component.task.executor;

import android.os.Handler;
import android.os.Looper;

import com.belrebex.component.task.callback.TaskCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One background task: the work (a TaskCallback's doBackground, a Callable or a Runnable) and the
 * TaskCallback that hears how it went, see TaskCallback. Tasks run on a shared pool, higher
 * priority first; serial tasks of one group run one after the other. A tag and group let
 * TaskManager cancel them (a cancelled task's result is not delivered).
 */
public class BackgroundExecutor<Result> implements Comparable<BackgroundExecutor<?>> {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final AtomicLong ORDER = new AtomicLong();
	/**
	 * Core and maximum size are both 4 and the queue is unbounded, so at most four tasks run at
	 * once. The rest wait in the queue in the order Job.compareTo gives.
	 */
	private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
			new PriorityBlockingQueue<Runnable>());
	/**
	 * All serial tasks share this one thread, so they run one at a time in submission order,
	 * whatever their group or priority.
	 */
	private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

	static {
		POOL.allowCoreThreadTimeOut(true);
	}

	private final Callable<Result> work;
	private final TaskCallback<Result> listener;
	private final long order = ORDER.incrementAndGet();
	private String name;
	private String tag;
	private String group;
	private int priority;
	private boolean serial;
	private volatile boolean cancelled;
	/**
	 * This is set only on the main thread, just before the result is delivered; from then on
	 * cancel() returns at once.
	 */
	private volatile boolean finished;
	private Future<?> future;

	public BackgroundExecutor(final TaskCallback<Result> task, TaskCallback<Result> listener) {
		this(new Callable<Result>() {
			@Override
			public Result call() throws Exception {
				return task.doBackground();
			}
		}, listener);
	}

	public BackgroundExecutor(Callable<Result> work, TaskCallback<Result> listener) {
		this.work = work;
		this.listener = listener;
	}

	public static BackgroundExecutor<Void> create(final Runnable runnable) {
		return new BackgroundExecutor<Void>(new Callable<Void>() {
			@Override
			public Void call() {
				runnable.run();
				return null;
			}
		}, null);
	}

	public static <R> BackgroundExecutor<R> create(Callable<R> work, TaskCallback<R> listener) {
		return new BackgroundExecutor<R>(work, listener);
	}

	public static void execute(Runnable runnable) {
		create(runnable).execute();
	}

	public static void runInBackground(Runnable runnable) {
		execute(runnable);
	}

	/** A task not started yet: start() or execute() runs it. */
	public static BackgroundExecutor<Void> submit(Runnable runnable) {
		return create(runnable);
	}

	public static <R> BackgroundExecutor<R> submit(Callable<R> work, TaskCallback<R> listener) {
		return create(work, listener);
	}

	/** The name the worker thread carries while it runs this task. */
	public BackgroundExecutor<Result> setName(String name) {
		this.name = name;
		return this;
	}

	public BackgroundExecutor<Result> setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public BackgroundExecutor<Result> tag(String tag) {
		return setTag(tag);
	}

	public BackgroundExecutor<Result> setGroup(String group) {
		this.group = group;
		return this;
	}

	public BackgroundExecutor<Result> group(String group) {
		return setGroup(group);
	}

	public BackgroundExecutor<Result> setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public BackgroundExecutor<Result> setSerial(boolean serial) {
		this.serial = serial;
		return this;
	}

	public String getTag() {
		return tag;
	}

	public String getGroup() {
		return group;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		// A repeated cancel, or one after delivery, returns here, so no second onCancelled is
		// posted by it.
		if (cancelled || finished)
			return;
		cancelled = true;
		// future is set only for serial tasks. cancel(false) lets a job that is already running
		// finish; Job.run then sees the flag and drops the result.
		if (future != null) {
			future.cancel(false);
			TaskManager.instance.remove(this);
		}
		if (listener != null) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					listener.onCancelled();
					listener.onAfterCall();
				}
			});
		}
	}

	public void start() {
		execute();
	}

	public BackgroundExecutor<Result> execute() {
		// The task is registered before it is submitted, so TaskManager can cancel it while it is
		// still queued.
		TaskManager.instance.add(this);
		if (listener != null) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					listener.onBeforeCall();
				}
			});
		}
		Runnable job = new Job();
		if (serial)
			future = SERIAL.submit(job);
		else
			POOL.execute(job);
		return this;
	}

	@Override
	public int compareTo(BackgroundExecutor<?> other) {
		// Higher priority sorts first. With priorities 5 and 1, the result is 1 - 5 = -4, which
		// puts the priority-5 task ahead. Ties fall back to creation order.
		if (priority != other.priority)
			return other.priority - priority;
		return Long.compare(order, other.order);
	}

	/** The pooled job; it orders like its executor so the pool takes higher priority first. */
	private class Job implements Runnable, Comparable<Job> {
		@Override
		public int compareTo(Job other) {
			return BackgroundExecutor.this.compareTo(other.owner());
		}

		BackgroundExecutor<Result> owner() {
			return BackgroundExecutor.this;
		}

		@Override
		public void run() {
			Result result = null;
			Throwable error = null;
			Thread thread = Thread.currentThread();
			String threadName = thread.getName();
			// The worker's own name is saved and put back in finally, because pool threads are
			// reused by later tasks.
			if (name != null)
				thread.setName(name);
			try {
				// A task cancelled while it was queued skips its work; the result stays null and
				// nothing is delivered.
				if (!cancelled)
					result = work.call();
			} catch (Throwable e) {
				error = e;
			} finally {
				// The task is unregistered even when the work throws, so a failing task does not
				// stay in TaskManager's list.
				thread.setName(threadName);
				TaskManager.instance.remove(BackgroundExecutor.this);
			}
			if (listener == null || cancelled)
				return;
			final Result r = result;
			final Throwable t = error;
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					// The flag is checked again on the main thread because cancel may come between
					// the worker posting this runnable and the runnable running.
					if (cancelled)
						return;
					finished = true;
					if (t == null)
						listener.onComplete(r);
					else
						listener.onException(t);
					listener.onAfterCall();
				}
			});
		}
	}
}

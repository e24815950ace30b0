package com.belrebex.component.task.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * A background task and what it tells the screen. BackgroundExecutor calls onBeforeCall on the
 * main thread, doBackground on a worker, then on the main thread onComplete with its result or
 * onException, or onCancelled when the task was cancelled, and last onAfterCall. progress may be
 * called from doBackground; it reaches onProgress on the main thread.
 */
public abstract class TaskCallback<Result> {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public Result doBackground() throws Exception {
		return null;
	}

	public void onBeforeCall() {
	}

	public void onComplete(Result result) {
	}

	public void onException(Throwable e) {
	}

	public void onCancelled() {
	}

	public void onAfterCall() {
	}

	public void onProgress(long current, long total, Object... args) {
	}

	public void progress(final long current, final long total, final Object... args) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				onProgress(current, total, args);
			}
		});
	}
}

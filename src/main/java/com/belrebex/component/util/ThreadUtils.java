package com.belrebex.component.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (directly when already there, else through mainHandler) or on a
 * shared background pool.
 */
public class ThreadUtils {
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	public static final Handler handler = mainHandler;

	private static final ExecutorService background = Executors.newCachedThreadPool();

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static void runOnUiThread(Runnable task) {
		if (isMainThread())
			task.run();
		else
			mainHandler.post(task);
	}

	public static void runOnUiThread(Runnable task, long delayMs) {
		mainHandler.postDelayed(task, delayMs);
	}

	public static void runOnMainThread(Runnable task) {
		runOnUiThread(task);
	}

	public static void runOnMain(Runnable task) {
		runOnUiThread(task);
	}

	public static void runOnMainThreadDelayed(Runnable task, long delayMs) {
		mainHandler.postDelayed(task, delayMs);
	}

	public static void runOnUiThreadDelayed(Runnable task, long delayMs) {
		mainHandler.postDelayed(task, delayMs);
	}

	/** Always posts, so the task runs after the current main-thread work even on the main thread. */
	public static void post(Runnable task) {
		mainHandler.post(task);
	}

	public static void postDelayed(Runnable task, long delayMs) {
		mainHandler.postDelayed(task, delayMs);
	}

	public static void runDelayed(Runnable task, long delayMs) {
		mainHandler.postDelayed(task, delayMs);
	}

	public static void execute(Runnable task) {
		background.execute(task);
	}
}

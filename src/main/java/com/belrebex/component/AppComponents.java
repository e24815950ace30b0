/*
 * Hands out process-wide Android handlers and one request queue from a single eagerly built
 * instance. The work handler and the queue are built on first use under the instance lock, so
 * callers racing on first use share one worker thread and one queue. clear only drops pending
 * messages and leaves the worker thread running.
 */
package com.belrebex.component;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.RequestQueue;

/**
 * App-wide handles: the main-thread handler, a background worker thread's handler and the HTTP
 * request queue.
 */
public class AppComponents {
	private static final AppComponents instance = new AppComponents();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Handler workHandler;
	private RequestQueue requestQueue;

	public static AppComponents getInstance() {
		return instance;
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	public Handler getHandler() {
		return mainHandler;
	}

	public synchronized Handler getWorkHandler() {
		if (workHandler == null) {
			HandlerThread thread = new HandlerThread("AppComponents-work");
			thread.start();
			workHandler = new Handler(thread.getLooper());
		}
		return workHandler;
	}

	private synchronized RequestQueue queue() {
		if (requestQueue == null)
			requestQueue = new RequestQueue();
		return requestQueue;
	}

	public <T> Request<T> addRequest(Request<T> request) {
		return queue().add(request);
	}

	public <T> Request<T> addToRequestQueue(Request<T> request) {
		return addRequest(request);
	}

	/** Drops what is waiting on the main and work handlers. */
	public void clear() {
		mainHandler.removeCallbacksAndMessages(null);
		// The work handler exists only after getWorkHandler has run; before that there is nothing
		// queued on it to drop.
		if (workHandler != null)
			workHandler.removeCallbacksAndMessages(null);
	}
}

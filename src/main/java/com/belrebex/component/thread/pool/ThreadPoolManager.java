package com.belrebex.component.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared pool that the RxJava scheduler of the data layer runs on. */
public enum ThreadPoolManager {
	INSTANCE;

	private final ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

	public ExecutorService getExecutor() {
		return executor;
	}
}

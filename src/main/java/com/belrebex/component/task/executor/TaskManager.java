/*
 * Holds the BackgroundExecutors that execute registered and that have not been removed yet, so
 * they can be cancelled together by tag or group.
 */
package com.belrebex.component.task.executor;

import java.util.ArrayList;
import java.util.List;

/** The BackgroundExecutors that have not finished, to cancel them by tag (1) or by group (2). */
public class TaskManager {
	public static final int BY_TAG = 1;
	public static final int BY_GROUP = 2;

	public static final TaskManager instance = new TaskManager();

	private final List<BackgroundExecutor<?>> running = new ArrayList<>();

	synchronized void add(BackgroundExecutor<?> executor) {
		running.add(executor);
	}

	synchronized void remove(BackgroundExecutor<?> executor) {
		running.remove(executor);
	}

	public void cancel(int by, String key) {
		List<BackgroundExecutor<?>> matched = new ArrayList<>();
		synchronized (this) {
			for (BackgroundExecutor<?> e : running) {
				// Matches are collected and removed under the lock, then cancelled after the lock
				// is released. A null key matches nothing, and any value of by other than BY_TAG
				// compares groups.
				String value = by == BY_TAG ? e.getTag() : e.getGroup();
				if (key != null && key.equals(value))
					matched.add(e);
			}
			running.removeAll(matched);
		}
		for (BackgroundExecutor<?> e : matched)
			e.cancel();
	}
}

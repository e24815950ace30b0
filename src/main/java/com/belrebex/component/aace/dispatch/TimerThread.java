/*
 * Single daemon thread that runs scheduled Tasks. Every 500 ms it takes the due entries from a
 * TimerQueue, calls each task's onTick with its argument in turn, and re-inserts repeating entries
 * with their original delay. Tasks therefore run one after another on this thread, so a slow
 * onTick delays all the others.
 */
package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.model.TimerQueue;

import java.util.ArrayList;

/**
 * 定时任务处理线程
 */
public class TimerThread extends Thread {
	private static class TimerEntry {
		protected Task task;
		protected Object arg;
		protected boolean repeat;
		protected int delay;

		public TimerEntry(Task t, Object a, boolean r, int d) {
			task = t;
			arg = a;
			repeat = r;
			delay = d;
		}
		
		/**
		 * Entries for the same task class share a hash, but equals compares identity, so two
		 * entries for one task stay distinct.
		 */
		@Override
		public int hashCode() {
			return task.getClass().getName().hashCode();
		}
		
		@Override
		public boolean equals(Object o) {
			if (!o.getClass().equals(this.getClass()))
				return false;
			
			return this == o;
		}
	}

	protected TimerQueue<TimerEntry> timers = new TimerQueue<TimerEntry>();

	public TimerThread() {
		setName("AACE-TimerHandler");
		setDaemon(true);
	}

	/**
	 * 添加定时任务
	 * 
	 * @param task
	 * @param arg
	 * @param repeat
	 * @param delay
	 */
	public void schedule(Task task, Object arg, boolean repeat, int delay) {
		TimerEntry te = new TimerEntry(task, arg, repeat, delay);
		timers.insert(te, delay);
	}

	/**
	 * 添加定时任务
	 * 
	 * @param task
	 * @param delay
	 */
	public void schedule(Task task, int delay) {
		// Shorthand for a repeating task with a null argument.
		schedule(task, null, true, delay);
	}

	/**
	 * 重新加入定时任务队列
	 * 
	 * @param te
	 */
	protected void fire(TimerEntry te) {
		schedule(te.task, te.arg, te.repeat, te.delay);
	}

	@Override
	public void run() {
		for (;;) {
			try {
				Thread.sleep(500);

				ArrayList<TimerEntry> list = timers.get(-1);
				if (list == null || list.isEmpty())
					continue;

				for (TimerEntry te : list) {
					if (te == null || te.task == null)
						continue;

					// An error from one task is printed and neither stops the loop nor skips that
					// entry's rescheduling.
					try {
						te.task.onTick(te.arg);
					} catch (Throwable e) {
						e.printStackTrace();
					}

					if (te.repeat)
						fire(te);
				}
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}
}

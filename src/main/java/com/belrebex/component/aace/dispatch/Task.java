/*
 * Unit of work that TimerThread calls once per firing, passing the argument stored with it.
 */
package com.belrebex.component.aace.dispatch;

/**
 * 定时器执行的任务
 */
public interface Task {
	public void onTick(Object arg);
}

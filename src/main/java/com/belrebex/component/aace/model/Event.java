/*
 * Wraps a ReentrantLock and one Condition so that a waiter and a signaller can meet; callers must
 * hold lock() around signal, broadcast, timeWait and await, as Condition requires.
 */
package com.belrebex.component.aace.model;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class Event
{
	protected ReentrantLock lock_;
	protected Condition cond_;	
	public Event(){
		lock_ = new ReentrantLock();
		cond_ = lock_.newCondition();
	}
	public void lock()
	{
		lock_.lock();
	}
	public void unlock()
	{
		lock_.unlock();
	}
	public void signal()
	{
		cond_.signal();
	}
	public void broadcast() {
		cond_.signalAll();
	}
	public void timeWait(long milliseconds) {
		// Interrupts are swallowed and the interrupt status is lost.
		try {
			cond_.awaitNanos(milliseconds * 1000000);
		} catch (java.lang.InterruptedException ignored) {
		}
	};
	public void await() {
		try {
			cond_.await();
		} catch (java.lang.InterruptedException ignored) {
		}
	};
}

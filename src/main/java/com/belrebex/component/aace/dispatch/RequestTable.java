/*
 * Tracks outstanding requests by sequence number until a response or a timeout claims them. add
 * and addAsync store a RequestNode in requests and schedule its sequence in timeouts. take removes
 * a node whose service and method match and cancels its timer. onTick, driven by the timer, drains
 * expired sequences, marks their responses with RET_TIMEOUT, and either wakes the synchronous
 * waiter or hands the node to the callback handler. The map and the timer queue have separate
 * locks, and the methods here never hold both at once.
 */
package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.Event;
import com.belrebex.component.aace.model.RequestNode;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.model.TimerQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 请求表
 */
public class RequestTable implements Task {
	protected AaceManager manager;

	protected ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	protected HashMap<Long, RequestNode> requests = new HashMap<Long, RequestNode>();

	protected ReentrantLock timerLock = new ReentrantLock();

	protected TimerQueue<Long> timeouts = new TimerQueue<Long>();

	public RequestTable(AaceManager mgr) {
		manager = mgr;
	}

	/**
	 * 添加请求
	 * 
	 * @param seq
	 * @param interface_
	 * @param method_
	 * @param event_
	 * @param response_
	 * @param timeout
	 * @return
	 */
	public boolean add(long seq, String interface_, String method_,
			Event event_, ResponseNode response_, int timeout) {
		RequestNode rn = new RequestNode(interface_, method_, event_, response_);
		// A duplicate sequence leaves the existing entry and its timer alone and schedules
		// nothing.
		if (!putIfAbsent(seq, rn))
			return false;

		scheduleTimeout(seq, timeout);

		return true;
	}

	/**
	 * 添加异步请求
	 * 
	 * @param seq
	 * @param interface_
	 * @param method_
	 * @param callback_
	 * @param timeout
	 * @return
	 */
	public boolean addAsync(long seq, String interface_, String method_,
			ResponseProcessor callback_, int timeout) {
		RequestNode rn = new RequestNode(interface_, method_, callback_);
		if (!putIfAbsent(seq, rn))
			return false;

		scheduleTimeout(seq, timeout);

		return true;
	}

	/**
	 * 获取请求
	 * 
	 * @param seq
	 * @param interface_
	 * @param method_
	 * @return
	 */
	public RequestNode take(long seq, String interface_, String method_) {
		// Removal under the write lock decides ownership: if onTick removed the node first this
		// returns null, so a late response cannot also complete a timed-out request.
		RequestNode rn = removeMatching(seq, interface_, method_);
		if (rn == null)
			return null;

		cancelTimeout(seq);

		return rn;
	}

	/**
	 * 添加请求
	 * 
	 * @param seq
	 * @param rn
	 * @return
	 */
	protected boolean putIfAbsent(long seq, RequestNode rn) {
		lock.writeLock().lock();
		if (requests.containsKey(seq)) {
			lock.writeLock().unlock();
			return false;
		}

		requests.put(seq, rn);
		lock.writeLock().unlock();
		return true;
	}

	/**
	 * 获取请求
	 * 
	 * @param seq
	 * @param interface_
	 * @param method_
	 * @return
	 */
	protected RequestNode removeMatching(long seq, String interface_,
			String method_) {
		lock.writeLock().lock();
		RequestNode rn = requests.get(seq);

		// A null interface_ or method_ skips that check; a mismatch, such as a node stored as
		// (svcA, m1) being taken as (svcA, m2), returns null and leaves both the entry and its
		// timer in place.
		if (rn == null || (interface_ != null && !rn.interface_.equals(interface_))
				|| (method_ != null && !rn.method_.equals(method_))) {
			lock.writeLock().unlock();
			return null;
		}

		requests.remove(Long.valueOf(seq));

		lock.writeLock().unlock();

		return rn;
	}

	/**
	 * 删除请求
	 * 
	 * @param seq
	 * @return
	 */
	protected RequestNode remove(long seq) {
		return removeMatching(seq, null, null);
	}

	/**
	 * 超时计时
	 * 
	 * @param seq
	 * @param timeout
	 */
	protected void scheduleTimeout(long seq, int timeout) {
		timerLock.lock();
		timeouts.insert(seq, timeout);
		timerLock.unlock();
	}

	/**
	 * 取消超时计时
	 * 
	 * @param seq
	 */
	protected void cancelTimeout(long seq) {
		timerLock.lock();
		timeouts.remove(seq);
		timerLock.unlock();
	}

	/**
	 * 定时回调。处理超时任务
	 */
	@Override
	public void onTick(Object arg) {
		timerLock.lock();
		ArrayList<Long> list = timeouts.get(10000);
		timerLock.unlock();

		if (list == null)
			return;

		// Each expired sequence is removed before it is handled, so a sequence already taken by a
		// response yields null and is skipped.
		for (Long seq : list) {
			RequestNode rn = remove(seq.longValue());
			if (rn == null)
				continue;
			rn.response_.setRetcode(AaceManager.RET_TIMEOUT);
			// mode 0: synchronous request waiting on its event
			if (rn.getMode() == 0) {
				rn.event_.lock();
				rn.event_.signal();
				rn.event_.unlock();
			} else {
				// An asynchronous node without a callback is simply dropped once removed.
				if (rn.getCallback() != null)
					manager.getCallbackHandler().submit(rn);
			}
		}
	}
}

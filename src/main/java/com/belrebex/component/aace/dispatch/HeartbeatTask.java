/*
 * Timer task that sends a connection-maintenance packet, chosen by the status it reads from
 * ConnectHolder on each tick. Status 1 sends on every tick. Statuses 2 and 3 are throttled through
 * lastSent to one packet per ConnectHolder.getTimeout() milliseconds.
 */
package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.aace.model.SndPkgNode;

/**
 * 心跳任务
 */
public class HeartbeatTask implements Task {

	protected long lastSent;

	public HeartbeatTask() {
		lastSent = 0;
	}

	protected void sendPing() {
		SndPkgNode pkg = new SndPkgNode(2, null, false);
		AaceManager.getInstance().send(pkg);
	}

	void sendCheck() {
		long clock = System.currentTimeMillis();
		// Both throttled branches share lastSent; with a timeout of 5000 and lastSent 0, the first
		// tick sends and any tick within the next 5000 ms returns here.
		if (clock - lastSent < ConnectHolder.getTimeout())
			return;

		SndPkgNode pkg = new SndPkgNode(3);
		AaceManager.getInstance().send(pkg);

		lastSent = clock;
	}

	void sendKeepAlive() {
		long clock = System.currentTimeMillis();
		if (clock - lastSent < ConnectHolder.getTimeout())
			return;

		SndPkgNode pkg = new SndPkgNode(4);
		AaceManager.getInstance().send(pkg);

		lastSent = clock;
	}

	@Override
	public void onTick(Object arg) {
		switch (ConnectHolder.getInstance().getStatus()) {
		case 1:
			sendPing();
			break;
		case 2:
			sendCheck();
			break;
		case 3:
			sendKeepAlive();
			break;
		default:
			break;
		}
	}
}

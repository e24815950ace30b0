/*
 * Background task that records a login with the statistics manager for its context. connectDevice
 * builds it with no callback and mode 0.
 */
package com.hpplay.link;

import android.content.Context;

import com.hpplay.task.AsyncTask;
import com.hpplay.callback.ResultCallback;
import com.hpplay.stats.StatisticManager;

/**
 * <p>Declaration : The operation task of linking device.</p>
 * 
 */
class LinkSetupTask extends AsyncTask {
	final ConnectControl owner;
	final Context context;

	LinkSetupTask(ConnectControl connectControl, ResultCallback c,
			int callbackMode, Context context1) {
		super(c, callbackMode);
		owner = connectControl;
		context = context1;
	}

	@Override
	public Object runTask() {
		// The context can be null here, because connectDevice builds this task before checking it.
		StatisticManager.recordLogin(context);
		return null;
	}
}

/*
 * Handles any received broadcast by asking StepManager to query today's steps. It passes a null
 * callback, so the result is not returned here.
 */
package com.belrebex.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.DataCallback;
import com.belrebex.pedometer.data.StepManager;

public class StepCounterReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		AppLogger.getLogger("@@@@StepCounterReceiver");
		StepManager.getInstance().queryTodaySteps((DataCallback) null);
	}

}

/*
 * Forwards device-discovery results to the owning activity. An empty result posts message -4 to
 * the activity's handler, and an available list goes straight to updateDeviceList.
 */
package com.hpplay.link;

import com.hpplay.bean.CastDevice;
import com.hpplay.util.CastLog;
import com.hpplay.callback.CastDeviceCallbackListener;

import java.util.List;

class CastDeviceCallback implements CastDeviceCallbackListener {
	final HpplayLinkActivity activity;

	CastDeviceCallback(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onNoneCastDeviceService() {
		CastLog.verbose("HpplayLinkActivity", "CastDeviceServiceCallback,onNoneCastDeviceService!!");
		// The handler can be null, and then the empty-result message is dropped instead of being
		// posted.
		if (activity.handler != null)
			activity.handler.sendEmptyMessage(-4);
	}

	@Override
	public void onCastDeviceServiceAvailable(List<CastDevice> list) {
		CastLog.info("HpplayLinkActivity", "CastDeviceServiceCallback,onCastDeviceServiceAvailable!!");
		activity.updateDeviceList(list);
	}
}

/*
 * Reacts to a device choice: it records a link-control state, stores the device on the activity
 * and asks the activity to connect to it.
 */
package com.hpplay.link;

import com.hpplay.bean.CastDevice;
import com.hpplay.callback.CastStateCallback;

class CastStateListener implements CastStateCallback {
	final HpplayLinkActivity activity;

	CastStateListener(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onDeviceSelected(CastDevice castdevice, int i) {
		HpplayLinkControl hpplaylinkcontrol1;
		int j;
		// Mode 1 stores state 1 and every other mode stores 2; PushVideoTask later branches on
		// this value.
		if (i == 1) {
			hpplaylinkcontrol1 = HpplayLinkControl.getInstance();
			j = 1;
		} else {
			hpplaylinkcontrol1 = HpplayLinkControl.getInstance();
			j = 2;
		}
		hpplaylinkcontrol1.setState(j);
		activity.selectedDevice = castdevice;
		activity.connectSelectedDevice();
	}
}

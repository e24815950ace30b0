/*
 * Handles the install button. When a device, an APK URL and an APK name are all known, it asks the
 * cast manager to install that APK on the device and marks that an install has started. Then it
 * dismisses any popup that is showing.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastLog;
import com.hpplay.util.CastManager;

class InstallClickListener implements View.OnClickListener {
	final HpplayLinkActivity activity;

	InstallClickListener(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View view) {
		CastLog.info("HpplayLinkActivity", "--OnClickListener----hpplay_install_layuot----------");
		if (activity.selectedDevice != null && activity.apkUrl != null && activity.apkName != null) {
			CastManager.getInstance().install(activity.context, activity.selectedDevice, activity.apkUrl, activity.apkName);
			activity.installStarted = true;
		}
		if (activity.popupWindow != null)
			activity.popupWindow.dismiss();
	}
}

/*
 * Background step that decides how to cast to the activity's selected device. With no handler it
 * only stops discovery. A device typed as an APK receiver gets the remote control bound and is
 * cast to directly. Any other device has its install records scanned, and a check result of 1
 * restarts discovery or posts message -5 instead of casting. Any exception stops discovery.
 */
package com.hpplay.link;

import com.hpplay.task.AsyncTask;
import com.hpplay.bean.DeviceRecord;
import com.hpplay.util.CastLog;
import com.hpplay.util.CastManager;
import com.hpplay.callback.ResultCallback;

import java.util.List;

class PushVideoTask extends AsyncTask {
	final HpplayLinkActivity activity;

	PushVideoTask(HpplayLinkActivity activity1, ResultCallback resultcallback, int i) {
		super(resultcallback, i);
		activity = activity1;
	}

	@Override
	public Object runTask() {
		try {
			if (activity.handler == null)
				HpplayLinkControl.getInstance().stopDeviceDiscovery();
			else {
				// A device with a null type takes the install path.
				if (activity.selectedDevice.getType() != null && activity.selectedDevice.getType().contains("APK")) {
					activity.remoteControl.setRemoteDevice(activity.selectedDevice, activity.remoteListener);
					CastLog.info("HpplayLinkActivity",
							(new StringBuilder("1~~~~~~~setLeboRemote~~~~~~")).append(HpplayLinkControl.getInstance().getState())
									.toString());
					activity.castToDevice();
				} else {
					CastLog.info("HpplayLinkActivity", "----PUSH_VIDEO_TV--INSTALL_DEVICE--");
					CastManager castmanager = CastManager.getInstance();
					castmanager.queryInstallInfo(activity.getApplicationContext(), activity.selectedDevice);
					List<DeviceRecord> list = castmanager.getInstallRecords(activity.getApplicationContext());
					int j = -1;
					// Every record with status -1 overwrites the APK URL and name, so the last one
					// wins and j holds its check result. With no such record j stays -1 and the
					// cast goes ahead.
					for (int i = 0; i < list.size(); i++) {
						DeviceRecord deviceRecord = list.get(i);
						if (deviceRecord.getStatus() == -1) {
							activity.apkUrl = deviceRecord.getApkUrl();
							activity.apkName = deviceRecord.getApkName();
							if (activity.apkUrl != null && activity.apkName != null)
								j = castmanager.checkInstall(activity.apkName, deviceRecord.getApkVersion());
						}
					}

					CastLog.info("HpplayLinkActivity",
							(new StringBuilder()).append(HpplayLinkControl.getInstance().getState()).append("----PUSH_VIDEO_TV--INSTALL_DEVICE~~~~")
									.append(j).toString());
					if (j == 1) {
						// A state other than 1 or -1, for example 2 when the choice mode was not
						// 1, restarts discovery; state 1 or -1 posts message -5.
						if (HpplayLinkControl.getInstance().getState() != 1 && HpplayLinkControl.getInstance().getState() != -1) {
							HpplayLinkControl.getInstance().startDeviceDiscovery(activity, activity.deviceCallback);
							return null;
						}
						if (activity.handler != null)
							activity.handler.sendEmptyMessage(-5);
						return null;
					}
					activity.castToDevice();
				}
			}
		} catch (Exception exception) {
			HpplayLinkControl.getInstance().stopDeviceDiscovery();
			exception.printStackTrace();
		}
		return null;
	}
}

/*
 * Applies UI changes to HpplayLinkActivity in response to messages, reading and writing the
 * activity's fields directly. It dispatches on msg.what. Negative codes dismiss the dialog,
 * refresh views or switch to the search-failed view. Code 7 starts a push of the activity's video
 * URL to the target device, code 8 shows an error message, and code 9 shows the found devices and
 * may connect automatically. Codes not listed are ignored.
 */
package com.hpplay.link;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.hpplay.bean.CastDevice;
import com.hpplay.util.CastLog;

class LinkActivityHandler extends Handler {
    final HpplayLinkActivity activity;

    LinkActivityHandler(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -6:
                try {
                    // The dialog is set to null after dismissal, so a repeated -6 does nothing.
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                        activity.dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -5:
                activity.refreshView();
                break;
            case -4:
                Log.d("HpplayLinkActivity", "Message,fuck fuck fuck fuck,Seach device failed!!");
                // The view swap happens only when both views exist, so a half-built layout is left
                // alone.
                if (activity.searchingView != null && activity.searchFailedView != null) {
                    activity.searchingView.setVisibility(View.GONE);
                    activity.searchFailedView.setVisibility(View.VISIBLE);
                }
                break;
            case -3:
                if (activity.videoDeviceView != null) {
                    activity.videoDeviceView.refresh(activity.deviceData);
                }
                break;
            case 7:
                CastLog.debug("HpplayLinkActivity", "----PUSH_VIDEO_TV----" + HpplayLinkControl.getInstance().getStatus());
                try {
                    // startPush is called before the push request is issued through
                    // pushController.
                    HpplayLinkControl.getInstance().startPush(activity.targetDevice, activity.pushListener);
                    // A positive startPosition selects pushAt with a ResumedPushCallback. A value
                    // of 0 or less pushes with a plain PushCallback.
                    if (activity.startPosition > 0) {
                        activity.pushController.pushAt(new ResumedPushCallback(this), 0, activity.videoUrl, activity.startPosition, activity.pushInfo);
                    } else {
                        activity.pushController.push(new PushCallback(this), 0, activity.videoUrl, activity.pushInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                activity.showMessage("推送视频地址错误");
                break;
            case 9:
                try {
                    Log.d("HpplayLinkActivity", "receive message:search_push device pop window!!");
                    if (activity.searchLayout != null && activity.deviceLayout != null) {
                        CastLog.debug("HpplayLinkActivity", "------SEARCH_PUSH_DEVICE_POPWINDOW-------" + HpplayLinkControl.getInstance().getDevices().size());
                        activity.deviceLayout.setVisibility(View.VISIBLE);
                        activity.searchLayout.setVisibility(View.GONE);

                    } else
                        Log.d("HpplayLinkActivity", "search_push device pop window,conditon check failed!!");
                    // Both device views get the current device list, and only when both views
                    // exist.
                    if (activity.mirrorDeviceView != null && activity.videoDeviceView != null) {
                        activity.mirrorDeviceView.setDevices(activity.devices, false);
                        activity.videoDeviceView.setDevices(activity.devices, false);
                    }
                    if (activity.deviceAdapter != null) {
                        activity.deviceAdapter.notifyDataSetChanged();
                    }
                    // autoConnect is cleared first, so the auto connect runs at most once. It
                    // connects only if a device in the list has the same id as targetDevice. The
                    // loop stops at the first match.
                    if (activity.autoConnect) {
                        activity.autoConnect = false;
                        for (Object item : activity.devices) {
                            CastDevice dev = (CastDevice) item;
                            if (dev.getId().equals(activity.targetDevice.getId())) {
                                activity.connectTargetDevice();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

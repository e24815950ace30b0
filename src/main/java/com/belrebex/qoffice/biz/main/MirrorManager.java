/*
 * Wraps one casting SDK control object in a lazily created singleton, which is initialised with an
 * app key the first time getInstance is called. Discovery results and mirror state changes are not
 * returned to the caller. They are posted to the default EventBus as EventMirrorDevices and
 * EventMirrorStatus, so callers subscribe to those events. startMirror connects to the device
 * before it starts mirroring. reconnect stops discovery and drops the device link unless a mirror
 * is running.
 */
package com.belrebex.qoffice.biz.main;

import android.app.Activity;

import com.hpplay.callback.CastDeviceCallbackListener;
import com.hpplay.callback.PlayStateCallback;
import com.belrebex.component.AppContext;
import com.belrebex.core.eventbus.EventMirrorDevices;
import com.belrebex.core.eventbus.EventMirrorStatus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MirrorManager {
    private com.hpplay.link.HpplayLinkControl linkSdk = com.hpplay.link.HpplayLinkControl.getInstance();

    /**
     * The nested holder class loads only on the first getInstance call, so the manager and its SDK
     * init run once, on first use.
     */
    private static class Holder {
        private static final MirrorManager instance = new MirrorManager();
    }

    private MirrorManager() {
        linkSdk.init(AppContext.getInstance(), "YOUR_HPPLAY_APP_KEY");
    }

    public static MirrorManager getInstance() {
        return Holder.instance;
    }

    public com.hpplay.link.HpplayLinkControl getLinkSdk () {
        return linkSdk;
    }

    public boolean isConnected () {
        return linkSdk.isMirroring();
    }

    public com.hpplay.bean.CastDevice getCurrentDevice () {
        // Returns null whenever no mirror is running, even if the SDK still reports a connected
        // device.
        return !isConnected() ? null : linkSdk.getConnectedDevice();
    }

    public void searchDevices() {
        linkSdk.startDeviceDiscovery(AppContext.getInstance(), new CastDeviceCallbackListener() {
            @Override
            public void onNoneCastDeviceService() {
                // A null list is posted when no casting service is found, so subscribers must
                // handle a null device list.
                EventBus.getDefault().post(new EventMirrorDevices(null));
            }

            @Override
            public void onCastDeviceServiceAvailable(List<com.hpplay.bean.CastDevice> list) {
                EventBus.getDefault().post(new EventMirrorDevices(list));
            }
        });
    }

    public void startMirror(Activity activity, com.hpplay.bean.CastDevice device) {
        // The device is connected first, with a null second argument, so this method does not
        // observe the result of the connect.
        linkSdk.castConnectDevice(device,null);
        linkSdk.startMirror(activity, new PlayStateCallback() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onFailed() {
                // Status codes posted are 1 for started, 2 for failed and 3 for stopped;
                // onPrepared posts nothing.
                EventBus.getDefault().post(new EventMirrorStatus(2));
            }

            @Override
            public void onStopped() {
                EventBus.getDefault().post(new EventMirrorStatus(3));
            }

            @Override
            public void onStarted() {
                EventBus.getDefault().post(new EventMirrorStatus(1));
            }
        });
    }

    public void stopMirror() {
        linkSdk.stopMirror();
    }

    public void reconnect() {
        // Errors from the casting SDK are ignored here
        try {
            // Discovery is stopped before the mirroring check, so it ends even when the device
            // link is kept.
            linkSdk.stopDeviceDiscovery();
            // A running mirror keeps its device; otherwise the link to it is dropped.
            if (linkSdk.isMirroring()) {
                return;
            }
            linkSdk.disconnectDevice();
        } catch (Exception e) {

        }
    }

}

// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// device discovery (a cast receiver is not rebuilt). No receiver is ever found: start() reports none.
package com.hpplay.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.callback.CastDeviceCallbackListener;
import com.hpplay.util.CastManager;

public class DeviceService {
    private final CastDeviceCallbackListener listener;

    public DeviceService(Context context, CastDeviceCallbackListener listener) {
        this.listener = listener;
    }

    public void start() {
        CastManager.discoveryStarted = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onNoneCastDeviceService);
        }
    }

    public void stop() {
        CastManager.discoveryStarted = false;
    }
}

// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the service that watches the network for the SDK; it keeps nothing running.
package com.hpplay.device;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NetworkStateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

/*
 * Relays the scan service's binding events to locator.listener and echoes each one to standard
 * output; the binder itself is not used.
 */
package com.privilin.sdk.locate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ScanServiceConnection implements ServiceConnection {
    private BleScanManager locator;

    ScanServiceConnection(BleScanManager locator) {
        this.locator = locator;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.locator.listener.onScanServiceConnected();
        System.out.println("Scan Service Connected!");
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The platform calls this when the connected service is lost unexpectedly, not after an
        // ordinary unbind.
        this.locator.listener.onScanServiceDisconnected();
        System.out.println("Scan Service Disconnected!");
    }
}

/*
 * Android service that, for as long as it exists, drives repeated BLE scan cycles through
 * ScanTimerTask every 800 ms, and stops and releases the shared scanner when destroyed.
 */
package com.privilin.sdk.locate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class BleScanService extends Service {

    private Timer scanTimer;

    @Override
    public IBinder onBind(Intent intent) {

        Log.v("BleScanService", "BleSnifferService onBind");

        // Each bind returns a new ScanBinder, which keeps no reference to the service.
        return new ScanBinder(this);

    }

    @Override
    public void onCreate() {

        Log.v("BleScanService", "BleSnifferService onCreate");

        scanTimer = new Timer();
        scanTimer.scheduleAtFixedRate(new ScanTimerTask(this), 1, 800);

        super.onCreate();

    }


    @Override
    public void onDestroy() {

        // Stops the scan before releasing the scanner; the timer is then cancelled so that no
        // further cycle is scheduled.
        BleScanner.getInstance().stopScan();

        BleScanner.getInstance().release();

        if (scanTimer != null) {

            scanTimer.cancel();

        }
        super.onDestroy();

    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }
}

/*
 * Timer task for BleScanService that runs one BLE scan cycle per tick. Each cycle scans for 600
 * ms, stops, processes the cached results and periodically purges expired entries.
 */
package com.privilin.sdk.locate;

import java.util.TimerTask;

final class ScanTimerTask extends TimerTask {

    private BleScanService service;

    private int count;
    // number of scan cycles between two purges of expired entries
    private int limit;

    ScanTimerTask(BleScanService service) {

        this.count = 0;
        this.limit = 7;

        this.service = service;

    }

    @Override
    public final void run() {


        // Nothing happens on a tick where the scanner fails to initialize, and such ticks do not
        // advance count.
        if (BleScanner.getInstance().initialize(service.getApplicationContext())) {

            BleScanner.getInstance().startScan();

            try {

                Thread.sleep(600);

            } catch (InterruptedException e) {

                e.printStackTrace();

            }

            BleScanner.getInstance().stopScan();

            BeaconCache.getInstance().processScanResults();

            // With limit 7, count climbs from 0 through 7 and the purge runs when it reaches 7,
            // which is on every eighth successful cycle.
            if (count >= limit) {

                count = 0;

                BeaconCache.getInstance().purgeExpired();

            } else {

                count++;

            }

        }


    }
}

/*
 * Each run drops the previous run's results, then takes either the unfiltered snapshots or the
 * filter-specific ones from BeaconCache and ranks the history through locator.store. It reports in
 * a fixed order, ranked beacons first, then beacons, then devices, and makes each call only when
 * its data is non-empty. The four fields hold one run's results and are reset at the start of the
 * next run.
 */
package com.privilin.sdk.locate;

import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Timer job that, while filterSet is true and a statusListener is set, gathers beacons, devices
 * and histories for locator.filter and hands them to statusListener.
 */
final class FilterTask extends TimerTask {
    private BleScanManager locator;
    private List beacons;
    private List devices;
    private List matched;
    private Map historyMap;

    FilterTask(BleScanManager locator) {
        this.beacons = null;
        this.devices = null;
        this.matched = null;
        this.historyMap = null;
        this.locator = locator;
    }

    /**
     * The byte argument is ignored; this behaves exactly like the one-argument constructor.
     */
    FilterTask(BleScanManager locator, byte unused) {
        this(locator);
    }

    @Override
    public final void run() {
        if (this.locator.filterSet && this.locator.statusListener != null) {
            if (this.beacons != null) {
                // These lists and the map were created fresh by BeaconCache, so clearing them does
                // not touch the cache; clearing historyMap removes its entries but not the history
                // queues they point to.
                this.beacons.clear();
            }

            this.beacons = null;
            if (this.devices != null) {
                this.devices.clear();
            }

            this.devices = null;
            if (this.matched != null) {
                this.matched.clear();
            }

            this.matched = null;
            if (this.historyMap != null) {
                this.historyMap.clear();
            }

            this.historyMap = null;
            // no filter or the default monitor filter: take everything
            if (this.locator.filter == null || this.locator.filter.getNamespace().equals("com.privilin.sdk.monitor") && this.locator.filter.getAddress().equals("FALSE_DEVICE_ADDRESS") && this.locator.filter.getUuid().equals("FALSE_PROXIMITY_UUID") && this.locator.filter.getMajor() == -1 && this.locator.filter.getMinor() == -1) {
                this.beacons = BeaconCache.getInstance().getBeacons();
                this.devices = BeaconCache.getInstance().getDevices();
                this.historyMap = BeaconCache.getInstance().getHistory();
            } else {
                this.beacons = BeaconCache.getInstance().getBeaconsFor(this.locator.filter);
                this.devices = BeaconCache.getInstance().getDevicesFor(this.locator.filter);
                this.historyMap = BeaconCache.getInstance().getHistoryFor(this.locator.filter);
            }

            if (this.historyMap != null && this.historyMap.size() != 0) {
                // Ranking reads only the history map; the beacon and device lists are reported
                // unranked.
                this.matched = this.locator.store.rankBeacons(this.historyMap);
                if (this.matched != null && this.matched.size() != 0) {
                    this.locator.statusListener.onRankedBeacons(this.locator.filter, this.matched);
                }
            }

            if (this.beacons != null && this.beacons.size() != 0) {
                this.locator.statusListener.onBeacons(this.locator.filter, this.beacons);
            }

            if (this.devices != null && this.devices.size() != 0) {
                this.locator.statusListener.onDevices(this.locator.filter, this.devices);
            }
        }
    }
}

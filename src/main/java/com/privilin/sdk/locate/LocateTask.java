/*
 * While locator.scanning is set, each run snapshots fresh beacons and device groups from
 * BeaconCache and lets locator.registry decide, for each region filter, whether it was entered or
 * exited. ENTERED and EXITED are reported through locator.reportCallback, together with one
 * combined list of standalone and grouped beacons; any other mode produces no call.
 */
package com.privilin.sdk.locate;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

final class LocateTask extends TimerTask {
    private BleScanManager locator;
    private List cachedBeacons;
    private List cachedDevices;
    private List mergedBeacons;
    private List modes;
    private List filters;

    LocateTask(BleScanManager locator) {
        this.cachedBeacons = null;
        this.cachedDevices = null;
        // mergedBeacons is one list reused across runs: every callback in a run receives this same
        // object, and the next run clears it, so a receiver that keeps it will see it change.
        this.mergedBeacons = new ArrayList();
        this.modes = new ArrayList();
        this.filters = new ArrayList();
        this.locator = locator;
    }

    /**
     * The byte argument is ignored; this behaves exactly like the one-argument constructor.
     */
    LocateTask(BleScanManager locator, byte unused) {
        this(locator);
    }

    @Override
    public final void run() {
        if (this.locator.scanning) {
            if (this.cachedBeacons != null) {
                this.cachedBeacons.clear();
            }

            this.cachedBeacons = null;
            if (this.cachedDevices != null) {
                this.cachedDevices.clear();
            }

            this.cachedDevices = null;
            if (this.mergedBeacons != null) {
                this.mergedBeacons.clear();
            }

            if (this.modes != null) {
                this.modes.clear();
            }

            if (this.filters != null) {
                this.filters.clear();
            }

            this.cachedBeacons = BeaconCache.getInstance().getBeacons();
            this.cachedDevices = BeaconCache.getInstance().getDevices();
            // Standalone beacons come first, followed by each group's members in group order.
            this.mergedBeacons.addAll(this.cachedBeacons);
            // fills filters and returns one mode per filter
            this.modes = this.locator.registry.evaluateRegions(this.cachedBeacons, this.cachedDevices, this.filters);

            for (int i = 0; i < this.cachedDevices.size(); ++i) {

                List groupBeacons = ((BeaconGroup) this.cachedDevices.get(i)).getBeacons();
                for (int j = 0; j < groupBeacons.size(); ++j) {
                    this.mergedBeacons.add((BeaconInfo) ((BeaconGroup) this.cachedDevices.get(i)).getBeacons().get(j));
                }
            }

            // Filters and modes pair by index, so reporting is skipped entirely unless both are
            // non-empty and of equal length.
            if (this.modes != null && this.modes.size() != 0 && this.filters != null && this.filters.size() != 0 && this.filters.size() == this.modes.size()) {
                for (int count = 0; count < this.filters.size(); ++count) {
                    if (((Integer) this.modes.get(count)).intValue() == FilterModes.EXITED) {
                        this.locator.reportCallback.onExited((BeaconIdentifier) this.filters.get(count), this.mergedBeacons);
                    } else if (((Integer) this.modes.get(count)).intValue() == FilterModes.ENTERED) {
                        this.locator.reportCallback.onEntered((BeaconIdentifier) this.filters.get(count), this.mergedBeacons);
                    }
                }

            }
        }
    }
}

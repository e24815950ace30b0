/*
 * Per-identifier scan state: elapsed starts at FilterModes.defaultElapsed(), active starts false,
 * and beacon stays null until assigned.
 */
package com.privilin.sdk.locate;

final class ScanState {

    public BeaconIdentifier beacon;

    public int elapsed;
    public boolean active;


    ScanState(FilterModes mode) {

        this.elapsed = FilterModes.defaultElapsed();

        this.active = false;

    }

}

/*
 * Empty defaults for the ranked-beacon and device-list range callbacks, so a subclass such as the
 * scanner in IBeaconManager overrides only onBeacons.
 */
package com.belrebex.qoffice.biz.ibeacon.listener;

import com.privilin.sdk.BeaconRangeCallback;
import com.privilin.sdk.locate.BeaconIdentifier;

import java.util.List;

public abstract class ScanResultAdapter implements BeaconRangeCallback {

    @Override
    public void onRankedBeacons(BeaconIdentifier beaconIdentifier, List list) {

    }

    @Override
    public void onDevices(BeaconIdentifier beaconIdentifier, List list) {

    }
}

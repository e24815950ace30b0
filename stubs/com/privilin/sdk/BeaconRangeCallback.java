// Stand-in for part of the Privilin beacon SDK: what a scan round found for the current filter.
package com.privilin.sdk;

import com.privilin.sdk.locate.BeaconIdentifier;

import java.util.List;

public interface BeaconRangeCallback {
    void onRankedBeacons(BeaconIdentifier filter, List rankedBeacons);

    void onBeacons(BeaconIdentifier filter, List beacons);

    void onDevices(BeaconIdentifier filter, List devices);
}

// Stand-in for part of the Privilin beacon SDK: entering and leaving a registered beacon region.
package com.privilin.sdk;

import com.privilin.sdk.locate.BeaconIdentifier;

import java.util.List;

public interface BeaconRangeListener {
    void onEntered(BeaconIdentifier region, List beacons);

    void onExited(BeaconIdentifier region, List beacons);
}

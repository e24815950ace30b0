/*
 * Orders RankedBeacon objects by quality, strongest first.
 */
package com.privilin.sdk.locate;

import java.util.Comparator;

final class RssiDescComparator implements Comparator {
    RssiDescComparator(BeaconRanker ranker) {
    }

    @Override
    public final int compare(Object leftObj, Object rightObj) {
        RankedBeacon rightBeacon = (RankedBeacon) rightObj;
        // Right minus left puts -50 before -60.
        return rightBeacon.getQuality() - ((RankedBeacon) leftObj).getQuality();
    }
}

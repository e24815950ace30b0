package com.privilin.sdk.locate;

import java.util.Comparator;

/**
 * Highest accuracy first. Differences under 0.01 truncate to 0 and count as equal.
 */
final class ScoreComparator implements Comparator {
    ScoreComparator(BeaconRanker ranker) {
    }

    @Override
    public final int compare(Object leftObj, Object rightObj) {
        BeaconInfo rightBeacon = (BeaconInfo) rightObj;
        return (int) ((rightBeacon.getAccuracy() - ((BeaconInfo) leftObj).getAccuracy()) * 100.0F);
    }
}

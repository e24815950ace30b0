/*
 * Sorts BeaconInfo objects by accuracy using Double.compare with the arguments swapped;
 * BeaconRanker orders its result with it.
 */
package com.privilin.sdk.locate;

import java.util.Comparator;

/**
 * Highest accuracy first.
 */
final class ScoreComparator implements Comparator {
    ScoreComparator(BeaconRanker ranker) {
    }

    @Override
    public final int compare(Object leftObj, Object rightObj) {
        BeaconInfo rightBeacon = (BeaconInfo) rightObj;
        return Double.compare(rightBeacon.getAccuracy(), ((BeaconInfo) leftObj).getAccuracy());
    }
}

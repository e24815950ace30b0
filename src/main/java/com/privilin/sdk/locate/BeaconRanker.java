/*
 * Ranks beacons from a map of newest-first readings per address. For each address it keeps up to
 * four readings younger than 7000 ms, and keeps the address only if one of those readings is
 * stronger than referenceRssi minus 3. Each kept address is rated 1 for a steady or rising signal
 * or 2 for a strong latest reading, then sorted by quality and cut where neighbours drift more
 * than 5 apart. The survivors get an accuracy between 0 and 1 and are returned as plain BeaconInfo
 * copies, highest accuracy first.
 */
package com.privilin.sdk.locate;

import com.privilin.sdk.util.ByteUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BeaconRanker {
    /**
     * A quality threshold; at -59, a "near" reading is above -62 and a strong latest reading is
     * above -58.
     */
    private int referenceRssi = -59;
    private int defaultRssi = -59;
    private DistanceLevel mode = DistanceLevel.DEFAULT;

    /**
     * In DEFAULT mode beacons are ranked against defaultRssi.
     */
    public final List rankBeacons(Map map) {
        List result = new ArrayList();

        if (this.mode == DistanceLevel.DEFAULT) {
            this.referenceRssi = this.defaultRssi;
        }

        Map groups = new HashMap();

        Iterator iterator = map.entrySet().iterator();
        long now = ByteUtils.currentTimeMillis();

        for (; iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            LinkedList value = (LinkedList) entry.getValue();
            LinkedList recent = new LinkedList();

            if (((String) entry.getKey()).equals("19:18:FC:00:7D:63")) {

            }

            // take at most the 4 newest readings younger than 7 s
            boolean hasNear = false;
            // Stops at the first reading 7000 ms or older, since everything after it in a
            // newest-first queue is older still.
            int j = 0;
            for (; j < value.size() && j < 4; j++) {
                if (now - ((BeaconInfo) value.get(j)).getTimestamp() < 7000L) {
                    recent.addLast(value.get(j));

                    if (!hasNear && ((BeaconInfo) value.get(j)).getQuality() > referenceRssi - 3) {
                        hasNear = true;
                    }
                } else {
                    break;
                }
            }

            // An address with no near reading is dropped; the group is keyed by the address of its
            // newest reading.
            if (recent.size() > 0 && hasNear) {
                groups.put(((BeaconInfo) recent.get(0)).getAddress(), recent);
            }

            if (((String) entry.getKey()).equals("19:18:FC:00:7D:63")) {

            }
        }

        ArrayList sorted = new ArrayList();

        for (Iterator iterator2 = groups.entrySet().iterator(); iterator2.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator2.next();
            LinkedList value = (LinkedList) entry.getValue();
            boolean isPositive = true;
            boolean hasInitial = false;
            int adjacentDiffs = 0;
            int nearCount = 0;
            // The candidate copies the newest reading, so that reading's quality is what the later
            // sorting and weighting use.
            RankedBeacon rankedBeacon = new RankedBeacon(this, (BeaconInfo) value.get(0));

            for (int j = 0; j < value.size(); j++) {
                if (j == 0 && ((BeaconInfo) value.get(j)).getQuality() > referenceRssi + 1) {
                    hasInitial = true;
                }

                if (((BeaconInfo) value.get(j)).getQuality() > referenceRssi - 3) {
                    nearCount++;
                }

                if (j != 0) {
                    // isPositive stays true only while each newer reading is at least as strong as
                    // the one before it. For example, -55, -58, -60 from newest gives two such
                    // steps and rank 1; rank 1 therefore needs at least three readings.
                    if (isPositive && ((BeaconInfo) value.get(j - 1)).getQuality() - ((BeaconInfo) value.get(j)).getQuality() >= 0) {
                        adjacentDiffs++;
                    } else {
                        isPositive = false;
                    }
                }
            }

            if (isPositive && adjacentDiffs >= 2) {
                rankedBeacon.setRank(1);
                sorted.add(rankedBeacon);
            } else if (hasInitial && nearCount >= 2) {
                rankedBeacon.setRank(2);
                sorted.add(rankedBeacon);
            }
        }

        Collections.sort(sorted, new RssiDescComparator(this));

        ArrayList list = new ArrayList();

        RankedBeacon rankedBeacon;
        int maxQuality = 0;
        int maxWeight = 0;

        // keep the strongest beacons while neighbours differ by at most 5
        for (int index = 0; index < sorted.size(); index++) {
            if (index != 0) {
                if (((RankedBeacon) sorted.get(index - 1)).getQuality() - ((RankedBeacon) sorted.get(index)).getQuality() > 5) {
                    break;
                }
            }

            list.add((RankedBeacon) sorted.get(index));
            // After the loop this holds the quality of the last, and weakest, beacon kept. For
            // example, sorted -50, -53, -60 keeps the first two, because the gap of 7 stops the
            // loop, and leaves -53.
            maxQuality = ((RankedBeacon) sorted.get(index)).getQuality();
        }

        // A floor quality of exactly 0, or an empty list, skips weighting and returns an empty
        // result.
        if (maxQuality != 0) {

            for (int i = 0; i < list.size(); i++) {
                if (((RankedBeacon) list.get(i)).getRank() == 1) {
                    rankedBeacon = (RankedBeacon) list.get(i);
                    // Weight is the distance above the weakest kept quality, plus 3 for rank 1 or
                    // 1 for rank 2, so every weight is at least 1. With -50 as rank 2 and -53 as
                    // rank 1, the weights are 4 and 3.
                    rankedBeacon.setWeight(((RankedBeacon) list.get(i)).getQuality() - maxQuality + 3);
                } else {
                    rankedBeacon = (RankedBeacon) list.get(i);
                    rankedBeacon.setWeight(((RankedBeacon) list.get(i)).getQuality() - maxQuality + 1);
                }

                if (((RankedBeacon) list.get(i)).getWeight() > maxWeight) {
                    maxWeight = ((RankedBeacon) list.get(i)).getWeight();
                }
            }

            if (maxWeight != 0) {
                int k = 0;
                for (; k < list.size(); k++) {
                    // Accuracy is the weight divided by the largest weight, rounded to two
                    // decimals, so weights 4 and 3 give 1.0 and 0.75.
                    float f1 = (float) Math.round((float) ((RankedBeacon) list.get(k)).getWeight() / maxWeight * 100.0F) / 100.0F;
                    ((RankedBeacon) list.get(k)).setAccuracy(f1);
                    // toBeacon strips rank and weight, so callers receive ordinary BeaconInfo
                    // objects that carry the accuracy.
                    result.add(new BeaconInfo(((RankedBeacon) list.get(k)).toBeacon()));
                }

                Collections.sort(result, new ScoreComparator(this));
            }
        }

        return result;
    }
}

/*
 * BeaconInfo copy that carries a rank and a weight while BeaconRanker sorts and scores candidates.
 * toBeacon turns it back into a plain BeaconInfo with every listed field, including the accuracy
 * set during ranking, so neither extra field reaches callers.
 */
package com.privilin.sdk.locate;

import java.io.Serializable;

public final class RankedBeacon extends BeaconInfo implements Serializable {
    private int rank;
    private int weight;

    /**
     * The ranker argument is not used; rank -1 means unrated until BeaconRanker sets 1 or 2, and
     * weight stays 0 until weighting.
     */
    public RankedBeacon(BeaconRanker ranker, BeaconInfo beacon) {
        super(beacon);
        this.rank = -1;
        this.weight = 0;
    }

    /**
     * Builds a new BeaconInfo field by field; accuracy is copied too, so setAccuracy must run
     * before this call for the value to reach the result.
     */
    public final BeaconInfo toBeacon() {
        BeaconInfo beacon = new BeaconInfo();
        beacon.setAddress(this.getAddress());
        beacon.setName(this.getName());
        beacon.setRssi(this.getRssi());
        beacon.setMajor(this.getMajor());
        beacon.setMinor(this.getMinor());
        beacon.setProximityUuid(this.getProximityUuid());
        beacon.setTxPower(this.getTxPower());
        beacon.setFrequency(this.getFrequency());
        beacon.setProximity(this.getProximity());
        beacon.setBattery(this.getBattery());
        beacon.setPowerLevel(this.getPowerLevel());
        beacon.setQuality(this.getQuality());
        beacon.setDistance(this.getDistance());
        beacon.setOffset(this.getOffset());
        beacon.setWindow(this.getWindow());
        beacon.setIndex(this.getIndex());
        beacon.setRetry(this.getRetry());
        beacon.setSlot(this.getSlot());
        beacon.setChannel(this.getChannel());
        beacon.setCount(this.getCount());
        beacon.setTimestamp(this.getTimestamp());
        beacon.setStatus(this.getStatus());
        beacon.setLightLevel(this.getLightLevel());
        beacon.setPeriod(this.getPeriod());
        beacon.setTimeout(this.getTimeout());
        beacon.setLimit(this.getLimit());
        beacon.setAccuracy(this.getAccuracy());
        return beacon;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }
}

/*
 * Mutable, serializable record for a group of scanned beacons. It holds the group's own advertised
 * values, most of which start at -1 as a not-yet-known marker, plus a list of member BeaconInfo
 * entries that addBeacon keeps unique by address. Only addBeacon synchronizes on the private lock;
 * the other accessors read and write the fields directly.
 */
package com.privilin.sdk.locate;

import com.privilin.sdk.config.BroadcastSlots;
import com.privilin.sdk.config.DarkLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeaconGroup implements Serializable, Cloneable {

    /**
     * Private monitor used only by addBeacon; any clone made by clone() shares it, because that
     * copy is shallow.
     */
    private Object lock;
    private String address;
    private String name;
    private int rssi;
    private int major;
    private int minor;
    private int txPower;
    private int frequency;
    private int proximity;
    private int battery;
    private int quality;
    private int offset;
    private int window;
    private BroadcastSlots config;
    private long timestamp;
    /**
     * Raw list whose elements addBeacon casts to BeaconInfo.
     */
    private List beacons;
    private int index;
    private int retry;
    private DarkLevel lightLevel;
    private int period;
    private int timeout;
    private int limit;
    private String tag;
    private int number;

    /**
     * Defaults are the placeholder address, the name "Unknown", proximity 100, timestamp 0, no
     * broadcast slots, an empty member list, an empty tag and -1 for the other numbers.
     */
    public BeaconGroup() {

        lock = new Object();
        address = "FALSE_DEVICE_ADDRESS";
        name = "Unknown";
        rssi = -1;
        major = -1;
        minor = -1;
        txPower = -1;
        frequency = -1;
        proximity = 100;
        battery = -1;
        quality = -1;
        offset = -1;
        window = -1;
        config = null;
        beacons = new ArrayList();
        index = -1;
        retry = -1;
        timestamp = 0;
        lightLevel = DarkLevel.DARK_LEVEL_FALSE;
        period = -1;
        timeout = -1;
        limit = -1;
        tag = "";
        number = -1;

    }

    /**
     * Same defaults as the no-argument constructor, except for the given address.
     */
    public BeaconGroup(String address) {

        this();

        this.address = address;

    }

    public String getAddress() {

        return address;

    }

    /**
     * Replaces the contents of this group's own list instead of adopting the caller's list, so
     * later changes to the argument list do not reach the group.
     */
    public void setBeacons(List beacons) {
        this.beacons.clear();
        this.beacons.addAll(beacons);
    }

    public void setAddress(String address) {

        this.address = address;

    }

    public void setLightLevel(DarkLevel lightLevel) {

        this.lightLevel = lightLevel;

    }

    public void setConfig(BroadcastSlots config) {

        this.config = config;

    }

    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;

    }

    // replaces an entry with the same address, then appends the beacon
    public void addBeacon(BeaconInfo beaconInfo) {
        // The scan stops at the first entry with the same address, and the replacement moves to
        // the end: [A, B, C] plus a new B gives [A, C, B].
        synchronized (lock) {
            for (int i = 0; i < beacons.size(); i++) {
                BeaconInfo scanedBeacon = (BeaconInfo) beacons.get(i);
                if (scanedBeacon.getAddress().equals(beaconInfo.getAddress())) {
                    beacons.remove(i);
                    break;
                }
            }
            beacons.add(beaconInfo);
        }
    }

    public String getName() {

        return name;

    }

    public void setName(String name) {

        this.name = name;

    }

    public void setMajor(int major) {

        this.major = major;

    }

    public int getRssi() {

        return rssi;

    }

    public void setMinor(int minor) {

        this.minor = minor;

    }

    public void setRssi(int rssi) {

        this.rssi = rssi;

    }

    public int getMajor() {

        return major;

    }

    public void setTxPower(int txPower) {

        this.txPower = txPower;

    }

    public int getMinor() {

        return minor;

    }

    public void setFrequency(int frequency) {

        this.frequency = frequency;

    }

    public int getTxPower() {

        return txPower;

    }

    public void setProximity(int proximity) {

        this.proximity = proximity;

    }

    public int getFrequency() {

        return frequency;

    }

    public void setBattery(int battery) {

        this.battery = battery;

    }

    public int getProximity() {

        return proximity;

    }

    public void setQuality(int quality) {

        this.quality = quality;

    }

    public int getBattery() {

        return battery;

    }

    public void setOffset(int offset) {

        this.offset = offset;

    }

    public int getQuality() {

        return quality;

    }

    public void setWindow(int window) {

        this.window = window;

    }

    public int getOffset() {

        return offset;

    }

    public void setIndex(int index) {

        this.index = index;

    }

    public int getWindow() {

        return window;

    }

    public void setRetry(int retry) {

        this.retry = retry;

    }

    public BroadcastSlots getConfig() {

        return config;

    }

    public void setPeriod(int period) {

        this.period = period;

    }

    public long getTimestamp() {

        return timestamp;

    }

    public void setTimeout(int timeout) {

        this.timeout = timeout;

    }

    public int getIndex() {

        return index;

    }

    public void setLimit(int limit) {

        this.limit = limit;

    }

    public void setNumber(int number) {

        this.number = number;

    }

    /**
     * Returns the live list rather than a copy, so callers can change the group's members without
     * taking the lock.
     */
    public List getBeacons() {

        return this.beacons;

    }

    @Override
    public Object clone() {

        try {
            // Object.clone copies the fields shallowly, so the clone shares the member list, the
            // lock and the slot config with this group.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {

        // Equality is identity, so two groups with the same address still count as different.
        return super.equals(obj);
    }

}

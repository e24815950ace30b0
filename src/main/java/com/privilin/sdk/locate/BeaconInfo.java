/*
 * Mutable, serializable snapshot of one scanned beacon. It holds identity (address, name,
 * proximity UUID, major, minor, model), signal readings (RSSI, TX power, distance, accuracy),
 * device state (battery, power and light levels, status) and scan bookkeeping values. Fields start
 * at sentinel defaults and are filled in through setters. The copy constructor and clone produce
 * separate holders whose object fields still point at the same strings and enum values.
 */
package com.privilin.sdk.locate;

import com.privilin.sdk.config.DarkLevel;
import com.privilin.sdk.config.PowerLevel;

import java.io.Serializable;

public class BeaconInfo implements Serializable, Cloneable {

    /**
     * Starts as the placeholder address, so two beacons whose addresses were never set match each
     * other in BeaconGroup.addBeacon, and one replaces the other.
     */
    private String address;
    private String name;
    private int rssi;
    private int major;
    private int minor;
    private String model;
    private String proximityUuid;
    private int txPower;
    private int frequency;
    /**
     * proximity, quality and window default to 100 rather than -1, so code that treats -1 as unset
     * does not apply to them.
     */
    private int proximity;
    private int battery;
    private PowerLevel powerLevel;
    private int quality;
    /**
     * Stays -1 until setDistance stores an estimate.
     */
    private double distance;
    private int offset;
    private int window;
    private int index;
    private int retry;
    private int slot;
    private int channel;
    private int count;
    private long timestamp;
    private int status;
    private DarkLevel lightLevel;
    private int period;
    private int timeout;
    private int limit;
    private String tag;
    /**
     * Stays 0 until setAccuracy is called, unlike most other numeric readings, whose default is
     * -1.
     */
    private float accuracy;

    /**
     * Every field gets an explicit default: strings become placeholders or "Unknown", the enum
     * levels get their FALSE constants, tag is null and most numbers are -1.
     */
    public BeaconInfo() {

        address = "FALSE_DEVICE_ADDRESS";
        name = "Unknown";
        rssi = -1;
        major = -1;
        minor = -1;
        model = "Unknown";
        proximityUuid = "FALSE_PROXIMITY_UUID";
        txPower = -1;
        frequency = -1;
        proximity = 100;
        battery = -1;
        powerLevel = PowerLevel.POWER_LEVEL_FALSE;
        quality = 100;
        distance = -1;
        offset = -1;
        window = 100;
        index = -1;
        retry = -1;
        slot = -1;
        channel = -1;
        count = -1;
        timestamp = 0;
        status = -1;
        lightLevel = DarkLevel.DARK_LEVEL_FALSE;
        period = -1;
        timeout = -1;
        limit = -1;
        tag = null;
        accuracy = 0;

    }

    /**
     * Copies field values from the source, with strings shared as references, which is harmless
     * because strings are immutable. A null source throws NullPointerException on the first field
     * read.
     */
    public BeaconInfo(BeaconInfo beacon) {

        address = beacon.address;
        name = beacon.name;
        rssi = beacon.rssi;
        major = beacon.major;
        minor = beacon.minor;
        model = beacon.model;
        proximityUuid = beacon.proximityUuid;
        txPower = beacon.txPower;
        frequency = beacon.frequency;
        proximity = beacon.proximity;
        battery = beacon.battery;
        powerLevel = beacon.powerLevel;
        quality = beacon.quality;
        distance = beacon.distance;
        offset = beacon.offset;
        window = beacon.window;
        index = beacon.index;
        retry = beacon.retry;
        slot = beacon.slot;
        channel = beacon.channel;
        count = beacon.count;
        timestamp = beacon.timestamp;
        status = beacon.status;
        lightLevel = beacon.lightLevel;
        period = beacon.period;
        timeout = beacon.timeout;
        limit = beacon.limit;
        accuracy = beacon.accuracy;

    }

    /**
     * Same defaults as the no-argument constructor, with only the address replaced.
     */
    public BeaconInfo(String address) {

        this();

        this.address = address;

    }

    public String getTag() {

        return tag;

    }

    public float getAccuracy() {

        return accuracy;

    }

    public String getAddress() {

        return address;

    }

    public void setDistance(double distance) {

        this.distance = distance;

    }

    public void setAccuracy(float accuracy) {

        this.accuracy = accuracy;

    }

    public void setRssi(int rssi) {

        this.rssi = rssi;

    }

    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;

    }

    public void setLightLevel(DarkLevel lightLevel) {

        this.lightLevel = lightLevel;

    }

    public void setPowerLevel(PowerLevel powerLevel) {

        this.powerLevel = powerLevel;

    }

    public void setAddress(String address) {

        this.address = address;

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

    public void setProximityUuid(String proximityUuid) {

        this.proximityUuid = proximityUuid;

    }

    public void setMinor(int minor) {

        this.minor = minor;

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

    /**
     * POWER_LEVEL_FALSE until setPowerLevel is called.
     */
    public PowerLevel getPowerLevel() {

        return powerLevel;

    }

    public void setSlot(int slot) {

        this.slot = slot;

    }

    public double getDistance() {

        return distance;

    }

    public void setChannel(int channel) {

        this.channel = channel;

    }

    public String getProximityUuid() {

        return proximityUuid;

    }

    public void setCount(int count) {

        this.count = count;

    }

    public long getTimestamp() {

        return timestamp;

    }

    public void setStatus(int status) {

        this.status = status;

    }

    public int getIndex() {

        return index;

    }

    public void setPeriod(int period) {

        this.period = period;

    }

    public int getRetry() {

        return retry;

    }

    public void setTimeout(int timeout) {

        this.timeout = timeout;

    }

    public int getSlot() {

        return slot;

    }

    public void setLimit(int limit) {

        this.limit = limit;

    }

    public int getChannel() {

        return channel;

    }

    public int getCount() {

        return count;

    }

    public int getStatus() {

        return status;

    }

    public DarkLevel getLightLevel() {

        return lightLevel;

    }

    public int getPeriod() {

        return period;

    }

    public int getTimeout() {

        return timeout;

    }

    public int getLimit() {

        return limit;

    }

    @Override
    public Object clone() {

        try {
            // Object.clone gives a field-by-field shallow copy. The catch is not reached because
            // the class implements Cloneable, so null is not returned in practice.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {

        // Equality is identity, so contains or remove on a list of BeaconInfo match only the same
        // instance, whereas BeaconGroup matches members by address.
        return super.equals(obj);
    }
}

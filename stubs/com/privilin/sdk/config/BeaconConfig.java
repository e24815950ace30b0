// Stand-in for part of the Privilin beacon SDK: the settings written to a beacon. Every field starts
// at the SDK's "not set" value, which BleConfigClient skips when it writes.
package com.privilin.sdk.config;

public class BeaconConfig {
    private String uuid = "FALSE_PROXIMITY_UUID";
    private int major = -1;
    private int minor = -1;
    private PowerLevel powerLevel = PowerLevel.POWER_LEVEL_FALSE;
    private int interval = 100;
    private int rssi = -1;
    private int batteryLevel = -1;
    private String note = "";
    private int temperature = -1;
    private int humidity = -1;
    private int txPower = -1;
    private int voltage = -1;
    private DarkLevel darkLevel = DarkLevel.DARK_LEVEL_FALSE;
    private int flags = -1;
    private int extra = -1;
    private String name = "Unknown";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public PowerLevel getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(PowerLevel powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public int getVoltage() {
        return voltage;
    }

    public DarkLevel getDarkLevel() {
        return darkLevel;
    }

    public void setDarkLevel(DarkLevel darkLevel) {
        this.darkLevel = darkLevel;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

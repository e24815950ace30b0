/*
 * Holds the GATT service and characteristic UUID strings used by the configuration code, each a
 * 16-bit short UUID written in the Bluetooth base UUID form.
 */
package com.privilin.sdk.config;

public final class BleUuids {
    /**
     * These fields are public and not final, so any caller can replace a UUID at runtime and every
     * later reader sees the new value.
     */
    public static String serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String readUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String writeUuid = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String indicateUuid = "0000fff3-0000-1000-8000-00805f9b34fb";
    public static String notifyUuid = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String configUuid = "0000fff5-0000-1000-8000-00805f9b34fb";
    public static String passwordUuid = "0000fff6-0000-1000-8000-00805f9b34fb";
    public static String statusUuid = "0000fff7-0000-1000-8000-00805f9b34fb";
    public static String batteryUuid = "0000fff9-0000-1000-8000-00805f9b34fb";
    public static String deviceInfoUuid = "0000fffa-0000-1000-8000-00805f9b34fb";
    public static String dataUuid = "0000fffc-0000-1000-8000-00805f9b34fb";
}

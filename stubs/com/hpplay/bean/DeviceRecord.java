// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the receiver app that a device has (or needs) installed.
package com.hpplay.bean;

public class DeviceRecord {
    private final int status;
    private final String apkUrl;
    private final String apkName;
    private final int apkVersion;

    public DeviceRecord(int status, String apkUrl, String apkName, int apkVersion) {
        this.status = status;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
        this.apkVersion = apkVersion;
    }

    public int getStatus() {
        return status;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public int getApkVersion() {
        return apkVersion;
    }
}

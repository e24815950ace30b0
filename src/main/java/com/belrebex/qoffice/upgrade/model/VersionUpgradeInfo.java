/*
 * Serializable upgrade record kept in preferences, holding the server status, target version,
 * download URL, description, size and last check time. hasNewVersion compares the target version
 * with the local version string. overLimit decides whether the record is stale, and getApkName
 * builds a download file name from the version.
 */
package com.belrebex.qoffice.upgrade.model;

import android.text.TextUtils;

import java.io.Serializable;

public class VersionUpgradeInfo implements Serializable {

    public static final String APK_NAME = "youban";

    private int status;

    private String version;

    private String url;

    private String description;

    private int appSize;

    /**
     * Epoch milliseconds of the server check that produced this record; overLimit measures from
     * it, and 0 makes the record count as stale.
     */
    private long lastCheckTime;

    /**
     * Compares the first three dot-separated parts as numbers, most significant first, and stops
     * at the first difference. "6.10.0" against "6.9.1" gives 6 = 6, then 10 > 9, so true; an
     * equal version gives false. Fewer than three parts, or a part that makes Long.valueOf throw,
     * also gives false, and parts after the third are ignored.
     */
    public boolean hasNewVersion() {
        if (TextUtils.isEmpty(version))
            return false;
        try {
            String[] remoteV = version.split("\\.");
            String[] localV = "6.9.1".split("\\.");
            if (localV.length < 3 || remoteV.length < 3) {
                return false;
            }
            boolean ret = false;
            for (int i = 0; i < 3; i++) {
                long r = Long.valueOf(remoteV[i]);
                long l = Long.valueOf(localV[i]);
                if (r > l) {
                    ret = true;
                    break;
                } else if (r < l) {
                    ret = false;
                    break;
                }
            }

            return ret;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * True when more than 86,400,000 ms (24 hours) have passed since lastCheckTime. A clock set
     * back before that time gives a negative difference and so false.
     */
    public boolean overLimit() {
        long last = System.currentTimeMillis() - lastCheckTime;
        return last > 86400000L;
    }

    /**
     * Trims the version before use: " 7.0.0 " gives APK_NAME followed by "-7.0.0.apk", and a null
     * version gives APK_NAME plus ".apk".
     */
    public String getApkName() {
        return APK_NAME + (version == null ? "" : "-" + version.trim()) + ".apk";
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public int getAppSize() {
        return appSize;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }
}

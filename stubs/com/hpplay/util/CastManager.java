// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the receivers found so far and the receiver app's install state (a cast receiver is not rebuilt: no
// receiver is ever found and nothing is installed).
package com.hpplay.util;

import android.content.Context;

import com.hpplay.bean.CastDevice;
import com.hpplay.bean.DeviceRecord;

import java.util.ArrayList;
import java.util.List;

public final class CastManager {
    public static volatile boolean discoveryStarted;
    public static volatile int castType;
    private static final CastManager INSTANCE = new CastManager();
    private final List<CastDevice> devices = new ArrayList<>();

    private CastManager() {
    }

    public static CastManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<CastDevice> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<CastDevice> getDeviceList() {
        return new ArrayList<>(devices);
    }

    public void requestInstall(Context context, CastDevice device) {
    }

    public void install(Context context, CastDevice device, String apkUrl, String apkName) {
    }

    public void queryInstallInfo(Context context, CastDevice device) {
    }

    public List<DeviceRecord> getInstallRecords(Context context) {
        return new ArrayList<>();
    }

    /** -1: the receiver app is not installed. */
    public int checkInstall(String apkName, int apkVersion) {
        return -1;
    }
}

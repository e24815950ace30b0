// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// its shared state and broadcasts. The SDK only works for an app id that matches packageKey() of the
// app's package; that check is kept: no key is made for this app.
package com.hpplay.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.hpplay.bean.DeviceInfo;
import com.hpplay.link.LinkManager;

import java.security.MessageDigest;

public final class BroadcastUtil {
    public static volatile DeviceInfo clientInfo;
    public static volatile boolean useMic;
    public static volatile boolean mirroring;
    public static volatile boolean controllerApp;
    public static volatile boolean encrypted;
    public static volatile Object currentPlayInfo;
    public static volatile byte[] key;
    public static volatile byte[] iv;
    private static volatile int state = -1;

    private BroadcastUtil() {
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static int getState() {
        return state;
    }

    /** Back to the state before any cast: nothing playing or mirroring. */
    public static void clearState() {
        state = -1;
        mirroring = false;
        currentPlayInfo = null;
    }

    /** Recording system audio needs Android 10 (AudioPlaybackCapture). */
    public static boolean canCaptureAudio(Context context) {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** The first non-loopback IPv4 address, or "". */
    public static String getIp() {
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // No address to report.
        }
        return "";
    }

    /** The hardware address of the interface that has getIp(), or "". */
    public static String getMac() {
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null && !nif.isLoopback()) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xFF));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
            // No address to report.
        }
        return "";
    }

    public static String getLinuxVersion() {
        return String.valueOf(System.getProperty("os.version"));
    }

    /** Whether this app is the SDK's own controller app (it is not: that app has another package). */
    public static boolean isControllerApp(Context context) {
        return context != null && "com.hpplay.happycast".equals(context.getPackageName());
    }

    /** The key an app id must equal for this package: hex SHA-1 of the package name. */
    public static String packageKey(String packageName) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(packageName.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static String getDeviceId() {
        Context context = LinkManager.getInstance().getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static DeviceInfo getClientInfo(Context context) {
        return new DeviceInfo(Build.DEVICE, "", Build.MODEL, Build.VERSION.RELEASE, "", "", "",
                Build.HARDWARE, "", "", "");
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiApEnabled(WifiManager manager) {
        try {
            return manager != null && (Boolean) manager.getClass().getMethod("isWifiApEnabled").invoke(manager);
        } catch (Exception e) {
            return false;
        }
    }

    /** Mirroring needs Android 5 (MediaProjection). */
    public static boolean canMirror(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void sendBroadcast(String action) {
        send(new Intent(action));
    }

    public static void sendAction(String action) {
        send(new Intent(action));
    }

    public static void sendStatus(String action, int value) {
        send(new Intent(action).putExtra("value", value));
    }

    public static void sendStateBroadcast(String action, int state) {
        send(new Intent(action).putExtra("state", state));
    }

    private static void send(Intent intent) {
        Context context = LinkManager.getInstance().getContext();
        if (context != null) {
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }
}

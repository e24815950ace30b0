// Stand-in for the K-9 mail library's NetworkType.
package com.fsck.k9.mail;

import android.net.ConnectivityManager;

public enum NetworkType {
    WIFI, MOBILE, OTHER;

    public static NetworkType fromConnectivityManagerType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            default:
                return OTHER;
        }
    }
}

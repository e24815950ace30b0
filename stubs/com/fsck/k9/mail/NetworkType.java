// Stand-in for the K-9 mail library's NetworkType.
package com.fsck.k9.mail;

import android.net.ConnectivityManager;

public enum NetworkType {
    WIFI, MOBILE, OTHER;

}

// Stand-in for part of the Privilin beacon SDK (not served by a registry; the SDK's other files are in
// the tree): told when the scan service is bound and unbound.
package com.privilin.sdk;

public interface LifecycleListener {
    void onScanServiceConnected();

    void onScanServiceDisconnected();
}

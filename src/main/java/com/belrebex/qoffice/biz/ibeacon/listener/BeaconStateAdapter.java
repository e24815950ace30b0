/*
 * Supplies an empty scan-service-disconnected handler, so listeners implement only the remaining
 * callbacks.
 */
package com.belrebex.qoffice.biz.ibeacon.listener;

import com.privilin.sdk.LifecycleListener;

public abstract class BeaconStateAdapter implements LifecycleListener {

    @Override
    public void onScanServiceDisconnected() {

    }
}

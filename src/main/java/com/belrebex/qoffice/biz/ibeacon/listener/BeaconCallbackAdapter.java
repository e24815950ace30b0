/*
 * Gives empty defaults for the disconnect and group-connect callbacks, so a subclass overrides
 * only the events it handles.
 */
package com.belrebex.qoffice.biz.ibeacon.listener;

import com.privilin.sdk.ConnectCallback;
import com.privilin.sdk.locate.BeaconGroup;

public abstract class BeaconCallbackAdapter implements ConnectCallback {
    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnected(BeaconGroup beaconGroup) {
    }
}

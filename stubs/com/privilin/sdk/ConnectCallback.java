// Stand-in for part of the Privilin beacon SDK: the answer to PrivilinClient.connect.
package com.privilin.sdk;

import com.privilin.sdk.config.ConfigError;
import com.privilin.sdk.locate.BeaconGroup;
import com.privilin.sdk.locate.BeaconInfo;

public interface ConnectCallback {
    void onConnected(BeaconInfo beacon);

    void onConnected(BeaconGroup group);

    void onConnectFailed(ConfigError error);

    void onDisconnected();
}

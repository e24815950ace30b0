// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the state of the connection to a cast receiver.
package com.hpplay.callback;

public interface ConnectListener {
    void onConnecting();

    void onConnected();

    void onConnectFailed();

    void onDisconnected();

    /** The receiver closed the reverse channel; by default that is a disconnect. */
    default void onClosed() {
        onDisconnected();
    }
}

// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the state of a screen mirror.
package com.hpplay.callback;

public interface PlayStateCallback {
    void onPrepared();

    void onStarted();

    void onStopped();

    void onFailed();
}

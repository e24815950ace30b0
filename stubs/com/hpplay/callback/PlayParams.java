// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// transport data (decrypted text) that the receiver sends while playing.
package com.hpplay.callback;

public interface PlayParams {
    void onTransportData(String data);
}

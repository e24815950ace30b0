// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// a device picked in the SDK's device list (mode 1 mirror, other modes push).
package com.hpplay.callback;

import com.hpplay.bean.CastDevice;

public interface CastStateCallback {
    void onDeviceSelected(CastDevice device, int mode);
}

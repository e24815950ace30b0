// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the result of a device discovery.
package com.hpplay.callback;

import com.hpplay.bean.CastDevice;

import java.util.List;

public interface CastDeviceCallbackListener {
    void onNoneCastDeviceService();

    void onCastDeviceServiceAvailable(List<CastDevice> devices);
}

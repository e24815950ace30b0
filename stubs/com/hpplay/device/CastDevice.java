// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// a receiver as the discovery service lists it; its host is its address.
package com.hpplay.device;

public class CastDevice extends com.hpplay.bean.CastDevice {
    public CastDevice(String id, String name, String ip, int port, String type, int version, long features) {
        super(id, name, ip, port, type, version, features);
    }

    public String getHost() {
        return getIp();
    }
}

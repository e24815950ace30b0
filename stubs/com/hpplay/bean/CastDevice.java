// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// a cast receiver found on the network; its host is its address.
package com.hpplay.bean;

public class CastDevice {
    private final String id;
    private final String name;
    private final String ip;
    private final int port;
    private final String type;
    private final int version;
    private final long features;

    public CastDevice(String id, String name, String ip, int port, String type, int version, long features) {
        this.id = id;
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.type = type;
        this.version = version;
        this.features = features;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getHost() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public long getFeatures() {
        return features;
    }
}

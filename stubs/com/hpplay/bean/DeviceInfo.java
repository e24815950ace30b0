// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// this phone's description, sent to the receiver as Client-Info.
package com.hpplay.bean;

public class DeviceInfo {
    private final String name;
    private final String mac;
    private final String model;
    private final String ver;
    private final String imei;
    private final String idfa;
    private final String ip;
    private final String cpu;
    private final String mem;
    private final String flash;
    private final String router;

    public DeviceInfo(String name, String mac, String model, String ver, String imei, String idfa, String ip,
                      String cpu, String mem, String flash, String router) {
        this.name = name;
        this.mac = mac;
        this.model = model;
        this.ver = ver;
        this.imei = imei;
        this.idfa = idfa;
        this.ip = ip;
        this.cpu = cpu;
        this.mem = mem;
        this.flash = flash;
        this.router = router;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getVer() {
        return ver;
    }

    public String getImei() {
        return imei;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getIp() {
        return ip;
    }

    public String getCpu() {
        return cpu;
    }

    public String getMem() {
        return mem;
    }

    public String getFlash() {
        return flash;
    }

    public String getRouter() {
        return router;
    }
}

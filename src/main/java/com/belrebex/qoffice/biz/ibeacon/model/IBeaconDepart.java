package com.belrebex.qoffice.biz.ibeacon.model;

/**
 * One department a beacon serves. IBeaconVo.targets holds a JSON list of these (Gson, field names
 * as keys); an empty targets string means all departments.
 */
public class IBeaconDepart {
    private long targetId;
    private String targetName;

    public IBeaconDepart(long targetId, String targetName) {
        this.targetId = targetId;
        this.targetName = targetName;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }
}

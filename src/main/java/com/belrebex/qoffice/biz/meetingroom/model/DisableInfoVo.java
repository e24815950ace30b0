package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

/**
 * Who suspended a meeting room and why (protocol DisableInfo; the cached rows keep it as the
 * disable_uid, disable_name and disable_reason columns).
 */
public class DisableInfoVo implements Serializable {
    private String uid = "";
    private String name = "";
    private String reason = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

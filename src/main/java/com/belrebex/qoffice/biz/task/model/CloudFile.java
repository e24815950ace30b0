package com.belrebex.qoffice.biz.task.model;


/**
 * The older form of CloudFileNew: a disk attachment named by file id and owner only.
 */
public class CloudFile {

    private String fid;
    private String uid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

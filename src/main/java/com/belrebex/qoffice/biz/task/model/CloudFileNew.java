package com.belrebex.qoffice.biz.task.model;


/**
 * Where a cloud-disk attachment lives: kept as JSON in AttachmentVO.originalUrl and read back to open the disk file.
 */
public class CloudFileNew {

    private String nid;
    private String uid;
    private String code;
    private String orgId;
    private String md5;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}

/*
 * Holds one remark text for a user id within an organization, with a boxed row id that stays null
 * until assigned.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "REMARK_ENTITY".
 */
public class RemarkEntity {

    private Long id;
    private long orgId;
    private String uid;
    private String remark;

    public RemarkEntity() {
    }

    /**
     * Stores the arguments as given; this class does not enforce one remark per orgId and uid
     * pair.
     */
    public RemarkEntity(Long id, long orgId, String uid, String remark) {
        this.id = id;
        this.orgId = orgId;
        this.uid = uid;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}

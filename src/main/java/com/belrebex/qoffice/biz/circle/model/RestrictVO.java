package com.belrebex.qoffice.biz.circle.model;

/**
 * One row of the circle's restricted list: a user (type 1, uid) or a department (type 2, deptId).
 */
public class RestrictVO {
    private int type;
    private String uid;
    private long deptId;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

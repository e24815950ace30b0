package com.belrebex.qoffice.biz.work.model.list;

/**
 * The user row of the work list: who is signed in, the current org and whether it can be switched.
 */
public class WorkUserVo {
    private String uid;
    private String name;
    private int userType;
    private String currentOrg;
    private boolean canSelectOrg;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCurrentOrg() {
        return currentOrg;
    }

    public void setCurrentOrg(String currentOrg) {
        this.currentOrg = currentOrg;
    }

    public boolean getCanSelectOrg() {
        return canSelectOrg;
    }

    public void setCanSelectOrg(boolean canSelectOrg) {
        this.canSelectOrg = canSelectOrg;
    }
}

package com.belrebex.qoffice.biz.contacts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An org admin as the app keeps it: who (uid, mobile, name), the roles held and, for department
 * admins, the departments in their charge. Built from the server's AdminCacheInfo.
 */
public class AdminInfo {

    private String uid;
    private String mobile;
    private String userName;
    private ArrayList<Integer> roles;
    private ArrayList<Long> deptIds;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<Integer> getRoles() {
        return roles;
    }

    public void setRoles(List<Integer> roles) {
        this.roles = roles == null ? null : new ArrayList<>(roles);
    }

    public List<Long> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds == null ? null : new ArrayList<>(deptIds);
    }
}

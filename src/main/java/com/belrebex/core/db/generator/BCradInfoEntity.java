package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "BCRAD_INFO".
 */
public class BCradInfoEntity {

    private Long rowId;
    private String userId;
    private String uuId;
    private String picPath;
    private String address;
    private String status;
    private String date;
    private String account;
    private String ecid;
    private Boolean hasReaded;
    private Long groupId;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient BCradInfoDao myDao;

    public BCradInfoEntity() {
    }

    public BCradInfoEntity(Long rowId, String userId, String uuId, String picPath, String address, String status, String date, String account, String ecid, Boolean hasReaded, Long groupId) {
        this.rowId = rowId;
        this.userId = userId;
        this.uuId = uuId;
        this.picPath = picPath;
        this.address = address;
        this.status = status;
        this.date = date;
        this.account = account;
        this.ecid = ecid;
        this.hasReaded = hasReaded;
        this.groupId = groupId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBCradInfoDao() : null;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEcid() {
        return ecid;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public Boolean getHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(Boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

}

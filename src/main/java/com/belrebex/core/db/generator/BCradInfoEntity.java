/*
 * Holds one card-information record as a mutable object: a numeric id, a separate string row id,
 * company, department and position, contact details, a remark, an address, a starred flag and an
 * update time. Each field is a nullable reference type, so unset values read as null rather than 0
 * or false. It also keeps a transient session and DAO pair, set together through setDaoSession.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "BCRAD_INFO".
 */
public class BCradInfoEntity {

    /**
     * Boxed Long key, distinct from the String rowId below; nothing here links the two.
     */
    private Long id;
    private String rowId;
    private String company;
    private String department;
    private String position;
    private String phone;
    private String email;
    private String remark;
    private String address;
    /**
     * A Boolean object, so it has three states: true, false, or null when never set.
     */
    private Boolean starred;
    private Long updateTime;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient BCradInfoDao myDao;

    public BCradInfoEntity() {
    }

    /**
     * All eleven persistent values in field order; many adjacent parameters are Strings, so
     * swapped arguments compile silently. The session links stay unset.
     */
    public BCradInfoEntity(Long id, String rowId, String company, String department, String position, String phone, String email, String remark, String address, Boolean starred, Long updateTime) {
        this.id = id;
        this.rowId = rowId;
        this.company = company;
        this.department = department;
        this.position = position;
        this.phone = phone;
        this.email = email;
        this.remark = remark;
        this.address = address;
        this.starred = starred;
        this.updateTime = updateTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up from the session so the pair always matches; a null session clears
        // both.
        myDao = daoSession != null ? daoSession.getBCradInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return phone;
    }
}

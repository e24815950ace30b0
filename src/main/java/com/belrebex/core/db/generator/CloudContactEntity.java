/*
 * Holds one CLOUD_CONTACT row in memory: a primitive long rowId and seven nullable text fields,
 * read and written by CloudContactDao, plus a transient session link set when the DAO attaches the
 * entity.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "CLOUD_CONTACT".
 */
public class CloudContactEntity {

    /**
     * Primitive, so a no-arg instance starts at 0 rather than null; CloudContactDao binds it as
     * _id and overwrites it with the assigned rowid after insert.
     */
    private long rowId;
    /**
     * Each text field may be null, which CloudContactDao stores as a NULL column and reads back as
     * null.
     */
    private String name;
    private String phone;
    private String email;
    private String company;
    private String department;
    private String position;
    private String remark;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient CloudContactDao myDao;

    public CloudContactEntity() {
    }

    /**
     * Parameter order matches the column order that CloudContactDao.readEntity passes from the
     * cursor, so reordering parameters here must be mirrored there.
     */
    public CloudContactEntity(long rowId, String name, String phone, String email, String company, String department, String position, String remark) {
        this.rowId = rowId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.company = company;
        this.department = department;
        this.position = position;
        this.remark = remark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Passing null clears both the session and the DAO reference; otherwise the DAO is looked
        // up from the session on every call.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCloudContactDao() : null;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}

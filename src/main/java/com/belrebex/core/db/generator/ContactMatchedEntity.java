/*
 * Holds one CONTACT_MATCHED row in memory: a boxed Long rowId, five text fields and a boxed
 * matchType, each of which may be null. A transient session and DAO reference are filled in by
 * setDaoSession.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "CONTACT_MATCHED".
 */
public class ContactMatchedEntity {

    /**
     * Unlike CloudContactEntity, rowId here is a boxed Long, so a no-arg instance has a null id
     * rather than 0.
     */
    private Long rowId;
    private String name;
    private String phone;
    private String email;
    private String pinyin;
    private String department;
    /**
     * Boxed, so it may be null; unboxing a null matchType into an int throws NullPointerException.
     */
    private Integer matchType;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient ContactMatchedDao myDao;

    public ContactMatchedEntity() {
    }

    /**
     * Parameters are positional and name, phone, email, pinyin and department are all String, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public ContactMatchedEntity(Long rowId, String name, String phone, String email, String pinyin, String department, Integer matchType) {
        this.rowId = rowId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.pinyin = pinyin;
        this.department = department;
        this.matchType = matchType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Passing null clears both the session and the DAO reference; otherwise the DAO is looked
        // up from the session on every call.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getContactMatchedDao() : null;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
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

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

}

/*
 * Holds one record of contact details (name, phone, mobile, fax, e-mail, company, department,
 * position, birthday, web site, postcode, avatar and more) as plain fields with getters and
 * setters. It is filled either through the all-argument constructor or through the no-argument
 * constructor followed by setters. setDaoSession attaches a DaoSessionImpl and caches that
 * session's RolodexInfoDao in the same step, so the two transient references stay in step. Every
 * field uses a wrapper type, so any of them may be null when unset.
 */
package com.belrebex.core.db.generator;

public class RolodexInfoEntity {

    private Long id;
    private String name;
    private String phone;
    private String email;
    private Long orgId;
    private String company;
    private String department;
    private String position;
    private String title;
    private String note;
    /**
     * Nullable Integer with no range check, so any value or null is stored as given.
     */
    private Integer gender;
    private String birthday;
    private String mobile;
    private String fax;
    private String website;
    private String zipCode;
    /**
     * Nullable: unboxing a starred flag that was never set, as in "if (entity.getStarred())",
     * throws NullPointerException.
     */
    private Boolean starred;
    private String avatar;
    private Long createTime;
    private String extra;

    /**
     * Transient, so Java serialization skips the session and the DAO; a deserialized copy has both
     * null until setDaoSession is called again.
     */
    private transient DaoSessionImpl daoSession;
    private transient RolodexInfoDao dao;

    /**
     * Arguments are assigned in the order the fields are declared; there are twenty consecutive
     * values, most of them String, so a swapped pair compiles and silently lands in the wrong
     * field.
     */
    public RolodexInfoEntity(Long id, String name, String phone, String email, Long orgId, String company, String department, String position, String title, String note, Integer gender, String birthday, String mobile, String fax, String website, String zipCode, Boolean starred, String avatar, Long createTime, String extra) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.orgId = orgId;
        this.company = company;
        this.department = department;
        this.position = position;
        this.title = title;
        this.note = note;
        this.gender = gender;
        this.birthday = birthday;
        this.mobile = mobile;
        this.fax = fax;
        this.website = website;
        this.zipCode = zipCode;
        this.starred = starred;
        this.avatar = avatar;
        this.createTime = createTime;
        this.extra = extra;
    }

    /**
     * Leaves every field null; callers fill them afterwards through the setters.
     */
    public RolodexInfoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets the session and derives dao from it in one call; passing null clears both, so no DAO
     * from an earlier session is left behind.
     */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        this.dao = daoSession != null ? daoSession.getRolodexInfoDao() : null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns the avatar field as is, with no URL building, so it and getAvatar always give the
     * same value.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    public String getCreateTimeString() {
        return fax;
    }
}

/*
 * Holds one ORGANIZATION row in twenty-one fields plus a transient session link. Numeric and
 * boolean fields are primitives, so they default to 0 or false and can never be null, while String
 * fields may be null. OrganizationDao fills an instance through the all-arguments constructor or
 * the setters, and on attach calls setDaoSession so the instance keeps that session and its DAO.
 * getId returns the same orgId value as getOrgId.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "ORGANIZATION".
 */
public class Organization {

    /**
     * Primary key; stored in the _id column and also returned by getId.
     */
    private long orgId;
    private String name;
    private String shortName;
    /**
     * Plain long, so an organization with no parent still stores a number, 0 when never set.
     */
    private long parentId;
    private int level;
    private String address;
    private String phone;
    private String website;
    private String domain;
    private String description;
    /**
     * Stored in column IS_AUTH, not ENABLED; see OrganizationDao.Properties.isAuth.
     */
    private boolean enabled;
    private boolean visible;
    /**
     * Stored in column USER_VERSION.
     */
    private long version;
    private int userType;
    private String customName;
    private String customerManager;
    private String customerManagerPhone;
    private String pinyin;
    private String logo;
    private boolean modifyInfo;
    private boolean enterpriseFlag;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient OrganizationDao myDao;

    /**
     * Every primitive starts at 0 or false and every String at null until set.
     */
    public Organization() {
    }

    /**
     * Twenty-one positional arguments in field order; neighbouring arguments often share a type,
     * such as enabled and visible or modifyInfo and enterpriseFlag, so swapping them compiles
     * without warning.
     */
    public Organization(long orgId, String name, String shortName, long parentId, int level, String address, String phone, String website, String domain, String description, boolean enabled, boolean visible, long version, int userType, String customName, String customerManager, String customerManagerPhone, String pinyin, String logo, boolean modifyInfo, boolean enterpriseFlag) {
        this.orgId = orgId;
        this.name = name;
        this.shortName = shortName;
        this.parentId = parentId;
        this.level = level;
        this.address = address;
        this.phone = phone;
        this.website = website;
        this.domain = domain;
        this.description = description;
        this.enabled = enabled;
        this.visible = visible;
        this.version = version;
        this.userType = userType;
        this.customName = customName;
        this.customerManager = customerManager;
        this.customerManagerPhone = customerManagerPhone;
        this.pinyin = pinyin;
        this.logo = logo;
        this.modifyInfo = modifyInfo;
        this.enterpriseFlag = enterpriseFlag;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao; OrganizationDao.attachEntity calls this with its
        // own session.
        myDao = daoSession != null ? daoSession.getOrganizationDao() : null;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Named getEnabled, while visible uses isVisible; OrganizationDao calls both names, so
     * renaming either one means updating the DAO.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomerManager() {
        return customerManager;
    }

    public void setCustomerManager(String customerManager) {
        this.customerManager = customerManager;
    }

    public String getCustomerManagerPhone() {
        return customerManagerPhone;
    }

    public void setCustomerManagerPhone(String customerManagerPhone) {
        this.customerManagerPhone = customerManagerPhone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean getModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(boolean modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    public boolean getEnterpriseFlag() {
        return enterpriseFlag;
    }

    public void setEnterpriseFlag(boolean enterpriseFlag) {
        this.enterpriseFlag = enterpriseFlag;
    }

    /**
     * Returns orgId, the same value as getOrgId; both read the one key field.
     */
    public long getId() {
        return orgId;
    }
}

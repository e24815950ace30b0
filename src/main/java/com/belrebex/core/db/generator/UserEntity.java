/*
 * Holds one row of the "USER" table as plain fields with getters and setters, using wrapper types
 * so every column except visible can be null. The all-arguments constructor takes the values in
 * field order, and setDaoSession attaches a session and caches its UserDao. A few extra accessors
 * expose the same fields under other names: isLogin reads and writes visible, setId writes rowId,
 * and secondMobile reads and writes personalCellPhone. Changing a value through either name
 * changes it for both.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "USER".
 */
public class UserEntity {

    /**
     * The row key; setRowId and setId both assign it.
     */
    private Long rowId;
    private Long uid;
    private Long orgId;
    private Long departmentId;
    private Integer sequence;
    private String mobile;
    private String title;
    private String name;
    private String pinyin;
    private Integer sex;
    private String email;
    private String homePhone;
    /**
     * Also reached as secondMobile, through getSecondMobile and setSecondMobile.
     */
    private String personalCellPhone;
    private String shortNum;
    private String shortNum2;
    private String workPhone;
    private String workPhone2;
    private String virtualCellPhone;
    private String remark;
    /**
     * A Boolean wrapper, so null means no value and is distinct from false.
     */
    private Boolean favorite;
    private String virtualCode;
    private String fax;
    private String shortPinyin;
    private String customField;
    private String privilege;
    private String orgName;
    /**
     * The only primitive field, so it defaults to false and cannot be null; the isLogin accessors
     * share it.
     */
    private boolean visible;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    /**
     * Leaves every wrapper field null and visible false; values come later through the setters.
     */
    public UserEntity() {
    }

    /**
     * Arguments are assigned to the fields in declaration order, so callers must pass them in that
     * same order. Swapping two String arguments still compiles but stores the values in the wrong
     * fields.
     */
    public UserEntity(Long rowId, Long uid, Long orgId, Long departmentId, Integer sequence, String mobile, String title, String name, String pinyin, Integer sex, String email, String homePhone, String personalCellPhone, String shortNum, String shortNum2, String workPhone, String workPhone2, String virtualCellPhone, String remark, Boolean favorite, String virtualCode, String fax, String shortPinyin, String customField, String privilege, String orgName, boolean visible) {
        this.rowId = rowId;
        this.uid = uid;
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.sequence = sequence;
        this.mobile = mobile;
        this.title = title;
        this.name = name;
        this.pinyin = pinyin;
        this.sex = sex;
        this.email = email;
        this.homePhone = homePhone;
        this.personalCellPhone = personalCellPhone;
        this.shortNum = shortNum;
        this.shortNum2 = shortNum2;
        this.workPhone = workPhone;
        this.workPhone2 = workPhone2;
        this.virtualCellPhone = virtualCellPhone;
        this.remark = remark;
        this.favorite = favorite;
        this.virtualCode = virtualCode;
        this.fax = fax;
        this.shortPinyin = shortPinyin;
        this.customField = customField;
        this.privilege = privilege;
        this.orgName = orgName;
        this.visible = visible;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Passing null detaches the entity: both daoSession and myDao become null.
        this.daoSession = daoSession;
        // The DAO is looked up once here and kept, so it always belongs to the session given in
        // the latest call.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getPersonalCellPhone() {
        return personalCellPhone;
    }

    public void setPersonalCellPhone(String personalCellPhone) {
        this.personalCellPhone = personalCellPhone;
    }

    public String getShortNum() {
        return shortNum;
    }

    public void setShortNum(String shortNum) {
        this.shortNum = shortNum;
    }

    public String getShortNum2() {
        return shortNum2;
    }

    public void setShortNum2(String shortNum2) {
        this.shortNum2 = shortNum2;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getWorkPhone2() {
        return workPhone2;
    }

    public void setWorkPhone2(String workPhone2) {
        this.workPhone2 = workPhone2;
    }

    public String getVirtualCellPhone() {
        return virtualCellPhone;
    }

    public void setVirtualCellPhone(String virtualCellPhone) {
        this.virtualCellPhone = virtualCellPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getVirtualCode() {
        return virtualCode;
    }

    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    public String getCustomField() {
        return customField;
    }

    public void setCustomField(String customField) {
        this.customField = customField;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * visible is read here and also through getIsLogin.
     */
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // Names the contact store uses for the same columns.
    public boolean getIsLogin() {
        // Returns visible itself, so setVisible(true) makes this return true as well.
        return visible;
    }

    /**
     * Writes rowId, the same field as setRowId.
     */
    public void setId(Long rowId) {
        this.rowId = rowId;
    }

    /**
     * Writes visible; for example, setIsLogin(false) makes getVisible return false.
     */
    public void setIsLogin(boolean visible) {
        this.visible = visible;
    }

    public String getSecondMobile() {
        // Returns personalCellPhone, the same value as getPersonalCellPhone.
        return personalCellPhone;
    }

    public void setSecondMobile(String personalCellPhone) {
        // Writes personalCellPhone, replacing whatever setPersonalCellPhone stored.
        this.personalCellPhone = personalCellPhone;
    }
}

/*
 * Carries the column values of one organization record in ten private fields. Each field is read
 * and written through its own getter and setter, with no checks, conversion or derived values. An
 * instance is either built empty with the no-argument constructor and then filled by setters, or
 * built in one step with the all-fields constructor. Every field is a primitive or a String, so
 * the id, flag and userType values can never be null.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "SHARE_ORGANIZATION".
 */
public class ShareOrganization {

    private long id;
    private String name;
    private String shortPinyin;
    private String address;
    private String avatar;
    private String customName;
    private String customerManager;
    private String customerManagerPhone;
    /**
     * Primitive boolean, so an instance built with the no-argument constructor reports false from
     * getIsAuth until setIsAuth is called. That default can't be told apart from a value
     * explicitly set to false.
     */
    private boolean isAuth;
    private int userType;

    public ShareOrganization() {
    }

    /**
     * Assigns each argument to the field of the same name, in parameter order. Several
     * neighbouring parameters are Strings, so swapping two of them, for example customName and
     * customerManager, still compiles and silently stores each value in the other field.
     */
    public ShareOrganization(long id, String name, String shortPinyin, String address, String avatar, String customName, String customerManager, String customerManagerPhone, boolean isAuth, int userType) {
        this.id = id;
        this.name = name;
        this.shortPinyin = shortPinyin;
        this.address = address;
        this.avatar = avatar;
        this.customName = customName;
        this.customerManager = customerManager;
        this.customerManagerPhone = customerManagerPhone;
        this.isAuth = isAuth;
        this.userType = userType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}

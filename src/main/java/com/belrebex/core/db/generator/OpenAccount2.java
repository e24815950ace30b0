package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "OPEN_ACCOUNT_ENTITY".
 */
public class OpenAccount2 {

    private String openId;
    private String name;
    private String logoUrl;
    private String menus;
    private Integer type;
    private Long updateTime;
    private String introduce;
    private String owner;
    private String serviceTelephone;
    private String pinyin;
    private Boolean isMute;
    private String address;
    private Integer function;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient OpenAccountEntityDao myDao;

    public OpenAccount2() {
    }

    public OpenAccount2(String openId, String name, String logoUrl, String menus, Integer type, Long updateTime, String introduce, String owner, String serviceTelephone, String pinyin, Boolean isMute, String address, Integer function) {
        this.openId = openId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.menus = menus;
        this.type = type;
        this.updateTime = updateTime;
        this.introduce = introduce;
        this.owner = owner;
        this.serviceTelephone = serviceTelephone;
        this.pinyin = pinyin;
        this.isMute = isMute;
        this.address = address;
        this.function = function;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOpenAccountEntityDao() : null;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Boolean getIsMute() {
        return isMute;
    }

    public void setIsMute(Boolean isMute) {
        this.isMute = isMute;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getFunction() {
        return function;
    }

    public void setFunction(Integer function) {
        this.function = function;
    }

}

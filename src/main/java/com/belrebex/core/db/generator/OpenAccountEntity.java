/*
 * Holds one OPEN_ACCOUNT_ENTITY row as thirteen boxed or String fields plus a transient session
 * link, so every column value, including gender, userId, bound and type, can be null. The
 * all-arguments constructor copies each argument into the field of the same name in declaration
 * order. Getters return fields as stored, with no defaults or conversion. setDaoSession ties an
 * instance to a session and caches that session's DAO for this entity. Clearing the session clears
 * the cached DAO as well.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "OPEN_ACCOUNT_ENTITY".
 */
public class OpenAccountEntity {

    private String appId;
    private String openId;
    private String unionId;
    private String nickName;
    /**
     * Boxed rather than primitive, so an unset gender reads back as null, not 0, unlike the int
     * fields of Organization.
     */
    private Integer gender;
    private Long userId;
    private String avatar;
    private String token;
    private String refreshToken;
    private String scope;
    /**
     * Boxed Boolean, so it has three states: true, false and null when never set.
     */
    private Boolean bound;
    private String region;
    private Integer type;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient OpenAccountEntityDao myDao;

    /**
     * Leaves every field null until setters or the full constructor fill them.
     */
    public OpenAccountEntity() {
    }

    /**
     * Arguments are positional and most are Strings, so swapping two of them, such as token and
     * refreshToken, compiles but stores each value in the other's field.
     */
    public OpenAccountEntity(String appId, String openId, String unionId, String nickName, Integer gender, Long userId, String avatar, String token, String refreshToken, String scope, Boolean bound, String region, Integer type) {
        this.appId = appId;
        this.openId = openId;
        this.unionId = unionId;
        this.nickName = nickName;
        this.gender = gender;
        this.userId = userId;
        this.avatar = avatar;
        this.token = token;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.bound = bound;
        this.region = region;
        this.type = type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, so the pair is always set or cleared together and never
        // points at two different sessions.
        myDao = daoSession != null ? daoSession.getOpenAccountEntityDao() : null;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Boolean getBound() {
        return bound;
    }

    public void setBound(Boolean bound) {
        this.bound = bound;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}

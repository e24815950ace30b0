/*
 * Holds one FRIEND_ENTITY row: six String fields keyed by userId plus a primitive updateTime, with
 * a transient session and DAO reference that setDaoSession fills when FriendEntityDao attaches the
 * entity.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "FRIEND_ENTITY".
 */
public class Friend {

    private String userId;
    private String nickName;
    private String avatar;
    private String phone;
    private String email;
    private String remark;
    /**
     * Primitive, so never null and 0 after the no-argument constructor, matching the NOT NULL
     * MODIFY_TIME column.
     */
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient FriendEntityDao myDao;

    public Friend() {
    }

    /**
     * Argument order matches the column order FriendEntityDao.readEntity reads, userId first and
     * updateTime last.
     */
    public Friend(String userId, String nickName, String avatar, String phone, String email, String remark, long updateTime) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.remark = remark;
        this.updateTime = updateTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references; otherwise the DAO is fetched from the session.
        myDao = daoSession != null ? daoSession.getFriendEntityDao() : null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}

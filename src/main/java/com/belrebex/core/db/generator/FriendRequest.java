/*
 * Holds one FRIEND_REQ_ENTITY row as plain fields. FriendReqEntityDao fills those fields through
 * the full constructor or the setters and reads them through the getters. userId is the key.
 * status and the string fields may be null, while createTime, read and isDel are primitives that
 * always carry a value. getName and getUid return nickName and userId under other names.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "FRIEND_REQ_ENTITY".
 */
public class FriendRequest {

    /**
     * Primary key; FriendReqEntityDao.hasKey treats null as not yet keyed.
     */
    private String userId;
    private String nickName;
    private String avatar;
    /**
     * The wrapper type keeps a NULL STATE column as null instead of turning it into 0.
     */
    private Short status;
    private long createTime;
    private String reason;
    private String phone;
    private String message;
    private String requestMessage;
    private boolean read;
    private boolean isDel;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient FriendReqEntityDao myDao;

    public FriendRequest() {
    }

    /**
     * Argument order matches the column order that FriendReqEntityDao.readEntity passes in.
     */
    public FriendRequest(String userId, String nickName, String avatar, Short status, long createTime, String reason, String phone, String message, String requestMessage, boolean read, boolean isDel) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.status = status;
        this.createTime = createTime;
        this.reason = reason;
        this.phone = phone;
        this.message = message;
        this.requestMessage = requestMessage;
        this.read = read;
        this.isDel = isDel;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Stores the session and caches its FriendReqEntityDao; passing null clears both. Both
        // fields are transient, so Java serialization leaves them out.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFriendReqEntityDao() : null;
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

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     * Same value as getNickName.
     */
    public String getName() {
        return nickName;
    }

    /**
     * Same value as getUserId.
     */
    public String getUid() {
        return userId;
    }
}

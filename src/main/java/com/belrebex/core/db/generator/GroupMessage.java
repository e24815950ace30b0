package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "GROUP_MESSAGE".
 */
public class GroupMessage {

    private Long messageId;
    private Long groupId;
    private String senderId;
    private String content;
    private String senderName;
    private Integer msgType;
    private String extra;
    private Long createTime;
    private String clientId;
    private Integer sendStatus;
    private Integer readStatus;
    private Boolean sent;
    private Boolean deleted;
    private Boolean recalled;
    private Boolean pinned;
    private Boolean starred;
    private Boolean encrypted;
    private Boolean atMe;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient GroupMessageDao myDao;

    public GroupMessage() {
    }

    public GroupMessage(Long messageId, Long groupId, String senderId, String content, String senderName, Integer msgType, String extra, Long createTime, String clientId, Integer sendStatus, Integer readStatus, Boolean sent, Boolean deleted, Boolean recalled, Boolean pinned, Boolean starred, Boolean encrypted, Boolean atMe) {
        this.messageId = messageId;
        this.groupId = groupId;
        this.senderId = senderId;
        this.content = content;
        this.senderName = senderName;
        this.msgType = msgType;
        this.extra = extra;
        this.createTime = createTime;
        this.clientId = clientId;
        this.sendStatus = sendStatus;
        this.readStatus = readStatus;
        this.sent = sent;
        this.deleted = deleted;
        this.recalled = recalled;
        this.pinned = pinned;
        this.starred = starred;
        this.encrypted = encrypted;
        this.atMe = atMe;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupMessageDao() : null;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getRecalled() {
        return recalled;
    }

    public void setRecalled(Boolean recalled) {
        this.recalled = recalled;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public Boolean getAtMe() {
        return atMe;
    }

    public void setAtMe(Boolean atMe) {
        this.atMe = atMe;
    }

}

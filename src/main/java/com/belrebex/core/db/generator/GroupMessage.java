/*
 * Holds one GROUP_MESSAGE row as wrapper and String fields with getters and setters. Four extra
 * accessor sets reuse fields that already have their own accessors: getMsgType returns type, the
 * client id pair uses extra, the encrypted pair uses isDelete and the at-me pair uses extraFlag.
 * Writing through either name changes the value seen through the other. The session link is set
 * through __setDaoSession, as in Note, rather than the setDaoSession name used by FriendRequest,
 * Group, GroupMember and MailAddressToName.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "GROUP_MESSAGE".
 */
public class GroupMessage {

    /**
     * Every field is a wrapper or a String, so an instance from the empty constructor has all
     * values null.
     */
    private Long messageId;
    private Long seqId;
    private String cid;
    private String sendId;
    private String name;
    private Integer type;
    private String content;
    private Long sendTime;
    private String extra;
    private Integer unreadCount;
    private Integer status;
    private Boolean isNeedBack;
    private Boolean isBida;
    private Boolean isRead;
    private Boolean isReadSuccess;
    private Boolean isMsmSend;
    private Boolean isDelete;
    private Boolean extraFlag;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient GroupMessageDao myDao;

    public GroupMessage() {
    }

    /**
     * Eighteen arguments, assigned in field order from messageId to extraFlag.
     */
    public GroupMessage(Long messageId, Long seqId, String cid, String sendId, String name, Integer type, String content, Long sendTime, String extra, Integer unreadCount, Integer status, Boolean isNeedBack, Boolean isBida, Boolean isRead, Boolean isReadSuccess, Boolean isMsmSend, Boolean isDelete, Boolean extraFlag) {
        this.messageId = messageId;
        this.seqId = seqId;
        this.cid = cid;
        this.sendId = sendId;
        this.name = name;
        this.type = type;
        this.content = content;
        this.sendTime = sendTime;
        this.extra = extra;
        this.unreadCount = unreadCount;
        this.status = status;
        this.isNeedBack = isNeedBack;
        this.isBida = isBida;
        this.isRead = isRead;
        this.isReadSuccess = isReadSuccess;
        this.isMsmSend = isMsmSend;
        this.isDelete = isDelete;
        this.extraFlag = extraFlag;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionImpl daoSession) {
        // Stores the session and caches its GroupMessageDao; null clears both.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupMessageDao() : null;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getSeqId() {
        return seqId;
    }

    public void setSeqId(Long seqId) {
        this.seqId = seqId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getIsNeedBack() {
        return isNeedBack;
    }

    public void setIsNeedBack(Boolean isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    public Boolean getIsBida() {
        return isBida;
    }

    public void setIsBida(Boolean isBida) {
        this.isBida = isBida;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getIsReadSuccess() {
        return isReadSuccess;
    }

    public void setIsReadSuccess(Boolean isReadSuccess) {
        this.isReadSuccess = isReadSuccess;
    }

    public Boolean getIsMsmSend() {
        return isMsmSend;
    }

    public void setIsMsmSend(Boolean isMsmSend) {
        this.isMsmSend = isMsmSend;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Boolean getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    /**
     * Returns the same Integer as getType; there is no matching setter, so writes go through
     * setType.
     */
    public Integer getMsgType() {
        return type;
    }

    /**
     * Reads extra, the same field as getExtra.
     */
    public String getClientId() {
        return extra;
    }

    /**
     * Writes extra, so a later getExtra returns this value too.
     */
    public void setClientId(String extra) {
        this.extra = extra;
    }

    /**
     * Reads isDelete, the same field as getIsDelete.
     */
    public Boolean getEncrypted() {
        return isDelete;
    }

    /**
     * Writes isDelete, so setEncrypted(true) makes getIsDelete return true as well.
     */
    public void setEncrypted(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Reads extraFlag, the same field as getExtraFlag.
     */
    public Boolean getAtMe() {
        return extraFlag;
    }

    /**
     * Writes extraFlag, the same field that setExtraFlag changes.
     */
    public void setAtMe(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }
}

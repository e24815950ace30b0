/*
 * Holds one message record: its id, a sequence number, the cid and sender id, sender name, type
 * and status codes, content, send time, an extra text, an unread count and seven nullable flags.
 * It is built with the all-argument constructor or with the empty constructor and setters.
 * setDaoSession attaches a DaoSessionImpl and caches its SingleMessageDao. Several fields can be
 * reached under two names: getHidden and setHidden work on isDelete, getFavorite and setFavorite
 * on extraFlag, getSummary and setSummary on extra, and getId reads messageId.
 */
package com.belrebex.core.db.generator;

public class SingleMessageEntity {

    /**
     * Besides the constructor, setMessageId is the only writer of this value; getId reads the same
     * field.
     */
    private Long messageId;
    private Long seqId;
    private String cid;
    private String sendId;
    private String name;
    private Integer type;
    private String content;
    private Long sendTime;
    /**
     * Shared with getSummary and setSummary, so setting a summary overwrites the extra text and
     * the other way round.
     */
    private String extra;
    /**
     * Nullable Integer with no bounds check; any value, negatives included, is stored as given.
     */
    private Integer unreadCount;
    private Integer status;
    /**
     * Null is not false. "if (getIsNeedBack())" throws NullPointerException when the flag was
     * never set.
     */
    private Boolean isNeedBack;
    private Boolean isBida;
    private Boolean isRead;
    private Boolean isReadSuccess;
    private Boolean isMsmSend;
    /**
     * Shared with getHidden and setHidden: setHidden(true) followed by getIsDelete() returns true,
     * because both touch this one field.
     */
    private Boolean isDelete;
    /**
     * Shared with getFavorite and setFavorite; a write through either name is seen through the
     * other.
     */
    private Boolean extraFlag;

    /**
     * Transient, so serialization drops the session and the DAO; both are null after
     * deserialization until setDaoSession is called again.
     */
    private transient DaoSessionImpl daoSession;
    private transient SingleMessageDao dao;

    /**
     * Seven Boolean parameters sit side by side (isNeedBack through extraFlag). Passing them out
     * of order compiles but stores every flag in the wrong field.
     */
    public SingleMessageEntity(Long messageId, Long seqId, String cid, String sendId, String name, Integer type, String content, Long sendTime, String extra, Integer unreadCount, Integer status, Boolean isNeedBack, Boolean isBida, Boolean isRead, Boolean isReadSuccess, Boolean isMsmSend, Boolean isDelete, Boolean extraFlag) {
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

    /**
     * Leaves every field, all seven flags included, null.
     */
    public SingleMessageEntity() {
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

    /**
     * Sets the session and caches its message DAO together; null clears both.
     */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        this.dao = daoSession != null ? daoSession.getSingleMessageDao() : null;
    }

    public Boolean getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    // Names the message store uses for the same columns.
    public Boolean getHidden() {
        return isDelete;
    }

    /**
     * Writes isDelete, the same field setIsDelete writes, so whichever of the two is called last
     * wins.
     */
    public void setHidden(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Boolean getFavorite() {
        return extraFlag;
    }

    public void setFavorite(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public String getSummary() {
        return extra;
    }

    public void setSummary(String extra) {
        this.extra = extra;
    }

    /**
     * Reads messageId; there is no setter under this name.
     */
    public Long getId() {
        return messageId;
    }
}

package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "CONVERSATION".
 */
public class ConversationEntity {

    private String conversationId;
    private Integer type;
    private String title;
    private String avatar;
    private String lastMessage;
    private Boolean muted;
    private String draft;
    private Integer unreadCount;
    private Long lastTime;
    private Boolean pinned;
    private Boolean hidden;
    private String extra;
    private String extraText;
    private Long groupId;
    private Boolean notify;
    private Boolean archived;
    private Integer status;
    private Long createTime;
    private Long updateTime;
    private Long sortTime;
    private Integer sortOrder;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient ConversationDao myDao;

    public ConversationEntity() {
    }

    public ConversationEntity(String conversationId, Integer type, String title, String avatar, String lastMessage, Boolean muted, String draft, Integer unreadCount, Long lastTime, Boolean pinned, Boolean hidden, String extra, String extraText, Long groupId, Boolean notify, Boolean archived, Integer status, Long createTime, Long updateTime, Long sortTime, Integer sortOrder) {
        this.conversationId = conversationId;
        this.type = type;
        this.title = title;
        this.avatar = avatar;
        this.lastMessage = lastMessage;
        this.muted = muted;
        this.draft = draft;
        this.unreadCount = unreadCount;
        this.lastTime = lastTime;
        this.pinned = pinned;
        this.hidden = hidden;
        this.extra = extra;
        this.extraText = extraText;
        this.groupId = groupId;
        this.notify = notify;
        this.archived = archived;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.sortTime = sortTime;
        this.sortOrder = sortOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Boolean getMuted() {
        return muted;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSortTime() {
        return sortTime;
    }

    public void setSortTime(Long sortTime) {
        this.sortTime = sortTime;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}

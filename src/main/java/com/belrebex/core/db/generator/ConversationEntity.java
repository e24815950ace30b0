/*
 * Holds one CONVERSATION row in memory as twenty-one fields, a String key followed by text, boxed
 * number and boxed Boolean values. Every field is an object type, so any of them can be null, and
 * a conversation built with the no-arg constructor starts with all of them null. Each field has a
 * plain getter and setter with no checks or conversions. A transient session and DAO reference are
 * filled in by setDaoSession.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "CONVERSATION".
 */
public class ConversationEntity {

    /**
     * A reference type with no default, so a no-arg instance has a null key until setKey is
     * called.
     */
    private String key;
    private Integer type;
    private String name;
    private String members;
    private String remark;
    /**
     * The Boolean fields loading, mute, top, secure and hidden are boxed and may be null; writing
     * if (entity.getMute()) unboxes and throws NullPointerException when the value is null, so
     * compare with Boolean.TRUE when null is possible.
     */
    private Boolean loading;
    private String lastMessage;
    /**
     * Boxed, so null here is distinct from a count of 0; arithmetic such as getUnreadCount() + 1
     * unboxes and throws NullPointerException on null.
     */
    private Integer unreadCount;
    private Long lastSendTime;
    private Boolean mute;
    private Boolean top;
    private String chatBackground;
    private String groupToken;
    /**
     * memberVersion, maxMessageId, readCursor and cloudMid are all boxed Long and may be null;
     * comparing two of them with == compares object references rather than values outside the
     * small cached range, so use equals or unbox after a null check.
     */
    private Long memberVersion;
    private Boolean secure;
    private Boolean hidden;
    private Integer groupType;
    private Long maxMessageId;
    private Long readCursor;
    private Long cloudMid;
    /**
     * Boxed, so a null flags value must be handled before any bitwise test, which unboxes it.
     */
    private Integer flags;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient ConversationDao myDao;

    public ConversationEntity() {
    }

    /**
     * All twenty-one parameters are positional and long runs share a type, such as the four Long
     * values memberVersion, maxMessageId, readCursor and cloudMid, or the Boolean values mute and
     * top; swapping two still compiles, so keep the order in step with whatever reads rows into
     * this constructor.
     */
    public ConversationEntity(String key, Integer type, String name, String members, String remark, Boolean loading, String lastMessage, Integer unreadCount, Long lastSendTime, Boolean mute, Boolean top, String chatBackground, String groupToken, Long memberVersion, Boolean secure, Boolean hidden, Integer groupType, Long maxMessageId, Long readCursor, Long cloudMid, Integer flags) {
        this.key = key;
        this.type = type;
        this.name = name;
        this.members = members;
        this.remark = remark;
        this.loading = loading;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.lastSendTime = lastSendTime;
        this.mute = mute;
        this.top = top;
        this.chatBackground = chatBackground;
        this.groupToken = groupToken;
        this.memberVersion = memberVersion;
        this.secure = secure;
        this.hidden = hidden;
        this.groupType = groupType;
        this.maxMessageId = maxMessageId;
        this.readCursor = readCursor;
        this.cloudMid = cloudMid;
        this.flags = flags;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Passing null clears both the session and the DAO reference; otherwise the DAO is looked
        // up from the session on every call.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(Long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public Boolean getMute() {
        return mute;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public Long getMemberVersion() {
        return memberVersion;
    }

    public void setMemberVersion(Long memberVersion) {
        this.memberVersion = memberVersion;
    }

    public Boolean getSecure() {
        return secure;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Long getMaxMessageId() {
        return maxMessageId;
    }

    public void setMaxMessageId(Long maxMessageId) {
        this.maxMessageId = maxMessageId;
    }

    public Long getReadCursor() {
        return readCursor;
    }

    public void setReadCursor(Long readCursor) {
        this.readCursor = readCursor;
    }

    public Long getCloudMid() {
        return cloudMid;
    }

    public void setCloudMid(Long cloudMid) {
        this.cloudMid = cloudMid;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

}

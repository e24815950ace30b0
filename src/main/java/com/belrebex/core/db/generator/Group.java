/*
 * Holds the values of one GROUP table row as fields with getters and setters, plus a
 * DaoSessionImpl link set by setDaoSession. The Long, Integer and Boolean wrapper fields can be
 * null. lastReadTime, lastMessageTime and the four flags from syncEnabled onward are primitives,
 * which default to 0 or false when the no-argument constructor is used. The full constructor
 * assigns every field in parameter order, so callers building a Group from a row must pass values
 * in that same order.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "GROUP".
 */
public class Group {

    /**
     * Wrapper Long, so an object built with the empty constructor has a null id rather than 0.
     */
    private Long groupId;
    private String name;
    private String description;
    /**
     * muted, isTop and verified are Boolean wrappers and may be null; unboxing a null one into
     * boolean throws a NullPointerException.
     */
    private Boolean muted;
    private Boolean isTop;
    private String ownerId;
    private String notice;
    private String logo;
    private Long createTime;
    private Integer memberCount;
    private String category;
    private Boolean verified;
    private Integer status;
    private String extra;
    /**
     * Primitive long, so this field reads 0 rather than null when never set.
     */
    private long lastReadTime;
    private long lastMessageTime;
    /**
     * These four primitive flags start false when the empty constructor is used.
     */
    private boolean syncEnabled;
    private boolean allowInvite;
    private boolean showMemberNick;
    private boolean archived;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient GroupDao myDao;

    public Group() {
    }

    /**
     * Twenty arguments in field order. The last six are primitives, so passing a null wrapper
     * variable there fails when it is unboxed.
     */
    public Group(Long groupId, String name, String description, Boolean muted, Boolean isTop, String ownerId, String notice, String logo, Long createTime, Integer memberCount, String category, Boolean verified, Integer status, String extra, long lastReadTime, long lastMessageTime, boolean syncEnabled, boolean allowInvite, boolean showMemberNick, boolean archived) {
        this.groupId = groupId;
        this.name = name;
        this.description = description;
        this.muted = muted;
        this.isTop = isTop;
        this.ownerId = ownerId;
        this.notice = notice;
        this.logo = logo;
        this.createTime = createTime;
        this.memberCount = memberCount;
        this.category = category;
        this.verified = verified;
        this.status = status;
        this.extra = extra;
        this.lastReadTime = lastReadTime;
        this.lastMessageTime = lastMessageTime;
        this.syncEnabled = syncEnabled;
        this.allowInvite = allowInvite;
        this.showMemberNick = showMemberNick;
        this.archived = archived;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Stores the session and caches its GroupDao; a null session leaves both null. Both fields
        // are transient, so Java serialization drops them.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupDao() : null;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getMuted() {
        return muted;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Unlike lastReadTime and lastMessageTime, createTime is a wrapper and can return null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * May return null, so unboxing to int needs a check first.
     */
    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public boolean isAllowInvite() {
        return allowInvite;
    }

    public void setAllowInvite(boolean allowInvite) {
        this.allowInvite = allowInvite;
    }

    public boolean isShowMemberNick() {
        return showMemberNick;
    }

    public void setShowMemberNick(boolean showMemberNick) {
        this.showMemberNick = showMemberNick;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

}

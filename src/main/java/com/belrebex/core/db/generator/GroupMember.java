/*
 * Holds one GROUP_MEMBER row: a wrapper Long id, the member's id, display name, avatar, an admin
 * flag and a remark, each of which may be null, with plain getters and setters. setDaoSession
 * links the object to a DaoSessionImpl and caches its GroupMemberDao.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "GROUP_MEMBER".
 */
public class GroupMember {

    private Long id;
    private Long memberId;
    private String displayName;
    private String avatar;
    private Boolean admin;
    private String remark;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient GroupMemberDao myDao;

    public GroupMember() {
    }

    /**
     * Assigns the six fields in the order id, memberId, displayName, avatar, admin, remark.
     */
    public GroupMember(Long id, Long memberId, String displayName, String avatar, Boolean admin, String remark) {
        this.id = id;
        this.memberId = memberId;
        this.displayName = displayName;
        this.avatar = avatar;
        this.admin = admin;
        this.remark = remark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session clears the cached DAO as well.
        myDao = daoSession != null ? daoSession.getGroupMemberDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Boolean wrapper, so a member with no admin value returns null, not false.
     */
    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}

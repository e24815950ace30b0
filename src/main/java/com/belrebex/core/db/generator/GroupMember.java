package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "GROUP_MEMBER".
 */
public class GroupMember {

    private Long id;
    private Long cid;
    private String uid;
    private String userName;
    private Boolean isActive;
    private String pinyin;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient GroupMemberDao myDao;

    public GroupMember() {
    }

    public GroupMember(Long id, Long cid, String uid, String userName, Boolean isActive, String pinyin) {
        this.id = id;
        this.cid = cid;
        this.uid = uid;
        this.userName = userName;
        this.isActive = isActive;
        this.pinyin = pinyin;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupMemberDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}

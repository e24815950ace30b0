/*
 * Carries one join-group record: ten persisted values set through the full constructor or the
 * setters, plus two transient links that the session hook fills in. The getters and setters only
 * store and return values, so no field is validated. The numeric codes in type and status are kept
 * as raw ints, and this class gives them no meaning.
 */
package com.belrebex.core.db.entity;

import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.JoinGroupEntityDao;

/**
 * Entity mapped to table "JOIN_GROUP_ENTITY".
 */
public class JoinGroupEntity {

    private long groupId;
    private int type;
    private int status;
    private String uid;
    private String name;
    private String srcUid;
    private String srcName;
    private String groupName;
    private long createTime;
    private long optTime;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient JoinGroupEntityDao myDao;

    public JoinGroupEntity() {
    }

    /**
     * Arguments are assigned by position, so callers must pass them in the declared order;
     * swapping two adjacent Strings or the two long times compiles and silently mixes up the
     * columns. The session links are left unset.
     */
    public JoinGroupEntity(long groupId, int type, int status, String uid, String name, String srcUid, String srcName, String groupName, long createTime, long optTime) {
        this.groupId = groupId;
        this.type = type;
        this.status = status;
        this.uid = uid;
        this.name = name;
        this.srcUid = srcUid;
        this.srcName = srcName;
        this.groupName = groupName;
        this.createTime = createTime;
        this.optTime = optTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionImpl daoSession) {
        // Both transient fields are reset together on each call, so passing null detaches the
        // entity: the session and the dao both become null.
        this.daoSession = daoSession;
        // The dao is taken from the session instead of being passed in, which keeps the two links
        // consistent with each other.
        myDao = daoSession != null ? daoSession.getJoinGroupEntityDao() : null;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrcUid() {
        return srcUid;
    }

    public void setSrcUid(String srcUid) {
        this.srcUid = srcUid;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getOptTime() {
        return optTime;
    }

    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

}

package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "PHONE_RECORD".
 */
public class PhoneRecord {

    private Long id;
    private String key;
    private String userId;
    private int type;
    private int status;
    private long time;
    private long dtime;
    private String createId;
    private long seqId;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient PhoneRecordDao myDao;

    public PhoneRecord() {
    }

    public PhoneRecord(Long id, String key, String userId, int type, int status, long time, long dtime, String createId, long seqId) {
        this.id = id;
        this.key = key;
        this.userId = userId;
        this.type = type;
        this.status = status;
        this.time = time;
        this.dtime = dtime;
        this.createId = createId;
        this.seqId = seqId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPhoneRecordDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDtime() {
        return dtime;
    }

    public void setDtime(long dtime) {
        this.dtime = dtime;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

}

/*
 * Holds one call record as a plain object: a nullable Long row key plus thirteen persisted fields,
 * which PhoneRecordDao fills from cursor rows and binds into insert and update statements.
 * setDaoSession links the record to its session and to that session's PhoneRecordDao. setSeqId
 * also sets id, so the server sequence number becomes the row key unless id is changed afterwards.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "PHONE_RECORD": one call record (PhoneRecordVo.getFromDb/setFromDb).
 */
public class PhoneRecord {

    /**
     * Nullable row key stored in _id. While it is null, PhoneRecordDao leaves the column unbound
     * on insert, so SQLite assigns a value, and updateKeyAfterInsert writes that value back here.
     */
    private Long id;
    /**
     * Persisted in the column KEY, not a column named after this field.
     */
    private String md5Tag;
    private String userId;
    /**
     * Primitive fields map to NOT NULL columns; after the no-arg constructor they hold 0 until
     * set.
     */
    private int type;
    private int status;
    private long time;
    /**
     * Stored as text in DTIME, separately from the numeric time field; nothing here keeps the two
     * consistent.
     */
    private String date;
    private String createId;
    private long seqId;
    private String meetId;
    private int duration;
    private String topic;
    private String department;
    private String memberJson;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient PhoneRecordDao myDao;

    public PhoneRecord() {
    }

    /**
     * Assigns seqId and id independently, so a record built here can have an id different from its
     * seqId. PhoneRecordDao.readEntity(Cursor, int) uses this constructor and so keeps the stored
     * _id as it is.
     */
    public PhoneRecord(Long id, String md5Tag, String userId, int type, int status, long time, String date, String createId, long seqId,
                       String meetId, int duration, String topic, String department, String memberJson) {
        this.id = id;
        this.md5Tag = md5Tag;
        this.userId = userId;
        this.type = type;
        this.status = status;
        this.time = time;
        this.date = date;
        this.createId = createId;
        this.seqId = seqId;
        this.meetId = meetId;
        this.duration = duration;
        this.topic = topic;
        this.department = department;
        this.memberJson = memberJson;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, leaving the entity without a DAO.
        myDao = daoSession != null ? daoSession.getPhoneRecordDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMd5Tag() {
        return md5Tag;
    }

    public void setMd5Tag(String md5Tag) {
        this.md5Tag = md5Tag;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    /**
     * The server's record id is also the row key: PhoneRecordStore finds and deletes rows by Id
     * with seqIds, and a record saved again replaces its row.
     */
    public void setSeqId(long seqId) {
        this.seqId = seqId;
        // Overwrites any id set earlier: setId(7) followed by setSeqId(42) leaves id at 42. A
        // different row key has to be set with setId after this call.
        this.id = seqId;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getMemberJson() {
        return memberJson;
    }

    public void setMemberJson(String memberJson) {
        this.memberJson = memberJson;
    }

}

/*
 * Holds one NOTE row as twenty-one fields, each with one getter and one setter and no logic
 * between them. taskId, refId, uid and the two time fields are Long wrappers. The counters and
 * type codes are Integer, the flags are Boolean and the rest are strings. The full constructor
 * assigns every argument in declaration order, and __setDaoSession attaches a DaoSessionImpl and
 * caches its NoteDao.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "NOTE".
 */
public class Note {

    /**
     * Every field is a wrapper or a String, so any of them can be null and must be checked before
     * unboxing; the empty constructor leaves all of them null.
     */
    private Long taskId;
    private Long refId;
    private Long uid;
    private String publisherName;
    private String content;
    /**
     * unReadCount, replayCount and attenderCounts are Integer wrappers, so a missing count is null
     * rather than 0.
     */
    private Integer unReadCount;
    private Integer replayCount;
    private Integer attenderCounts;
    private String myStatus;
    private Long releaseTime;
    /**
     * Boolean wrappers such as this one, hasNewReplay and hasRecord have three states: true, false
     * or null.
     */
    private Boolean isSyncToMyDate;
    private Long scheduleTime;
    private String replayContent;
    private Boolean hasNewReplay;
    /**
     * recordUrl, recordNetUrl, recordLength and hasRecord are separate fields, and no accessor
     * updates one from another.
     */
    private String recordUrl;
    private String recordNetUrl;
    private Integer recordLength;
    private Boolean hasRecord;
    private Integer type;
    private Integer alertType;
    private String latestReply;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient NoteDao myDao;

    public Note() {
    }

    /**
     * Twenty-one arguments, assigned in declaration order from taskId to latestReply. Swapping two
     * arguments of the same type, such as the three Long ids, still compiles.
     */
    public Note(Long taskId, Long refId, Long uid, String publisherName, String content, Integer unReadCount, Integer replayCount, Integer attenderCounts, String myStatus, Long releaseTime, Boolean isSyncToMyDate, Long scheduleTime, String replayContent, Boolean hasNewReplay, String recordUrl, String recordNetUrl, Integer recordLength, Boolean hasRecord, Integer type, Integer alertType, String latestReply) {
        this.taskId = taskId;
        this.refId = refId;
        this.uid = uid;
        this.publisherName = publisherName;
        this.content = content;
        this.unReadCount = unReadCount;
        this.replayCount = replayCount;
        this.attenderCounts = attenderCounts;
        this.myStatus = myStatus;
        this.releaseTime = releaseTime;
        this.isSyncToMyDate = isSyncToMyDate;
        this.scheduleTime = scheduleTime;
        this.replayContent = replayContent;
        this.hasNewReplay = hasNewReplay;
        this.recordUrl = recordUrl;
        this.recordNetUrl = recordNetUrl;
        this.recordLength = recordLength;
        this.hasRecord = hasRecord;
        this.type = type;
        this.alertType = alertType;
        this.latestReply = latestReply;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session clears the cached NoteDao along with the session; both fields are
        // transient, so Java serialization leaves them out.
        myDao = daoSession != null ? daoSession.getNoteDao() : null;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Integer getReplayCount() {
        return replayCount;
    }

    public void setReplayCount(Integer replayCount) {
        this.replayCount = replayCount;
    }

    public Integer getAttenderCounts() {
        return attenderCounts;
    }

    public void setAttenderCounts(Integer attenderCounts) {
        this.attenderCounts = attenderCounts;
    }

    public String getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(String myStatus) {
        this.myStatus = myStatus;
    }

    public Long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(Long releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * Returns the Boolean as stored, so null is possible.
     */
    public Boolean getIsSyncToMyDate() {
        return isSyncToMyDate;
    }

    public void setIsSyncToMyDate(Boolean isSyncToMyDate) {
        this.isSyncToMyDate = isSyncToMyDate;
    }

    public Long getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(Long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public Boolean getHasNewReplay() {
        return hasNewReplay;
    }

    public void setHasNewReplay(Boolean hasNewReplay) {
        this.hasNewReplay = hasNewReplay;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getRecordNetUrl() {
        return recordNetUrl;
    }

    public void setRecordNetUrl(String recordNetUrl) {
        this.recordNetUrl = recordNetUrl;
    }

    /**
     * Integer wrapper; null when no length was set.
     */
    public Integer getRecordLength() {
        return recordLength;
    }

    public void setRecordLength(Integer recordLength) {
        this.recordLength = recordLength;
    }

    public Boolean getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(Boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAlertType() {
        return alertType;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    /**
     * Returns the stored string, or null when it was never set.
     */
    public String getLatestReply() {
        return latestReply;
    }

    public void setLatestReply(String latestReply) {
        this.latestReply = latestReply;
    }

}

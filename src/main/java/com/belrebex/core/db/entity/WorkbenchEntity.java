/*
 * Holds one workbench item as a mutable record: type and source codes, reminder and start/end
 * times, title and sender, status codes, team data and two free-form strings. The earlier fields
 * are nullable boxed values, while the later ones are primitives that default to 0 or false.
 * Besides plain accessors it keeps a transient link to a database session and to the matching
 * data-access object, both set together through __setDaoSession; being transient, the two links
 * are left out of Java serialization.
 */
package com.belrebex.core.db.entity;

import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.WorkbenchEntityDao;

/**
 * Entity mapped to table "WORKBENCH_ENTITY".
 */
public class WorkbenchEntity {

    private Integer bid;
    private Integer workbenchType;
    private Integer fromSource;
    private Integer contentType;
    /**
     * remindTime, startTime and endTime are boxed and may be null; eventStartTime and eventEndTime
     * below are separate primitive fields, and nothing relates the two pairs.
     */
    private Long remindTime;
    private Long startTime;
    private Long endTime;
    private String title;
    private String fromUser;
    private String extra;
    /**
     * The three status fields are boxed Integers, so null (never set) is distinct from any numeric
     * code, including 0.
     */
    private Integer readStatus;
    private Integer updateStatus;
    private Integer cancelStatus;
    private Integer timeType;
    /**
     * Kept as a single string; any list structure inside it is not parsed here.
     */
    private String teamJoiners;
    private Long teamId;
    /**
     * Primitives from here on: a fresh instance reads false for the flags and 0 for largeType and
     * the event times, never null.
     */
    private boolean isCreatorJoiner;
    private int largeType;
    private boolean isAllIn;
    private long eventStartTime;
    private long eventEndTime;
    /**
     * Free-form string stored verbatim, separate from extra; neither is interpreted here.
     */
    private String extendedData;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient WorkbenchEntityDao myDao;

    public WorkbenchEntity() {
    }

    /**
     * Takes all 22 persistent values in field order, leaving the session links unset until
     * __setDaoSession is called.
     */
    public WorkbenchEntity(Integer bid, Integer workbenchType, Integer fromSource, Integer contentType, Long remindTime, Long startTime, Long endTime, String title, String fromUser, String extra, Integer readStatus, Integer updateStatus, Integer cancelStatus, Integer timeType, String teamJoiners, Long teamId, boolean isCreatorJoiner, int largeType, boolean isAllIn, long eventStartTime, long eventEndTime, String extendedData) {
        this.bid = bid;
        this.workbenchType = workbenchType;
        this.fromSource = fromSource;
        this.contentType = contentType;
        this.remindTime = remindTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.fromUser = fromUser;
        this.extra = extra;
        this.readStatus = readStatus;
        this.updateStatus = updateStatus;
        this.cancelStatus = cancelStatus;
        this.timeType = timeType;
        this.teamJoiners = teamJoiners;
        this.teamId = teamId;
        this.isCreatorJoiner = isCreatorJoiner;
        this.largeType = largeType;
        this.isAllIn = isAllIn;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.extendedData = extendedData;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionImpl daoSession) {
        // Replaces any previous session; because the field is transient, a deserialized instance
        // has it null and needs this call again.
        this.daoSession = daoSession;
        // The DAO is taken from the session rather than passed in, so the two always match; a null
        // session clears the DAO too.
        myDao = daoSession != null ? daoSession.getWorkbenchEntityDao() : null;
    }

    public Integer getBid() {
        return bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }

    public Integer getWorkbenchType() {
        return workbenchType;
    }

    public void setWorkbenchType(Integer workbenchType) {
        this.workbenchType = workbenchType;
    }

    public Integer getFromSource() {
        return fromSource;
    }

    public void setFromSource(Integer fromSource) {
        this.fromSource = fromSource;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Integer updateStatus) {
        this.updateStatus = updateStatus;
    }

    public Integer getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Integer cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public String getTeamJoiners() {
        return teamJoiners;
    }

    public void setTeamJoiners(String teamJoiners) {
        this.teamJoiners = teamJoiners;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * The accessor keeps the Is prefix of the field name (getIsCreatorJoiner, not
     * isCreatorJoiner), so code looking it up by name must use this form; getIsAllIn follows the
     * same pattern.
     */
    public boolean getIsCreatorJoiner() {
        return isCreatorJoiner;
    }

    public void setIsCreatorJoiner(boolean isCreatorJoiner) {
        this.isCreatorJoiner = isCreatorJoiner;
    }

    public int getLargeType() {
        return largeType;
    }

    public void setLargeType(int largeType) {
        this.largeType = largeType;
    }

    public boolean getIsAllIn() {
        return isAllIn;
    }

    public void setIsAllIn(boolean isAllIn) {
        this.isAllIn = isAllIn;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public long getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }

}

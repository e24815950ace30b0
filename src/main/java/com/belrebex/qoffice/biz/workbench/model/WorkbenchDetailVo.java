/*
 * Holds one agenda item as plain fields that the mapper fills from a server message or a database
 * row and writes back to a row. Only getApproveStatus computes anything. It parses extendedData on
 * each call rather than keeping a result, so a change to extendedData shows in its next answer.
 * clone gives a per-occurrence copy that can be edited without touching the item it came from.
 */
package com.belrebex.qoffice.biz.workbench.model;

import com.belrebex.component.util.DensityUtils;

import java.io.Serializable;

/**
 * One item of the agenda (workbench): a calendar event, meeting, reminder, memo, team schedule, holiday (type 6) or phone-calendar event, as the workbench list and WorkbenchEntity hold it. fromUser and teamJoiners are JSON (CreateUser, TeamScheduleUser list); extendedData holds a meeting's room approval (ApproveStatusVO). conflictStates is 1 when it overlaps another item of the day.
 */
public class WorkbenchDetailVo implements Serializable, Cloneable {

    /**
     * Item id; voToDb stores it as an int.
     */
    private long bid;
    /**
     * Item kind; scheduleToVo copies it from the protocol's WorkBentchType field.
     */
    private int workbenchType;
    private int fromSource;
    /**
     * Filled from the protocol's fileType field by scheduleToVo, and kept under this name in the
     * database row.
     */
    private int contentType;
    private long remindTime;
    private long startTime;
    private long endTime;
    private String title;
    /**
     * JSON text, not an object. scheduleToVo writes it with creatorToJson and dbToVo copies the
     * stored text as is, so it stays null when the sender gave no user.
     */
    private String fromUser;
    private String extra;
    /**
     * Read, update and cancel statuses come only from the outer WorkBenchDetail in aceToVo or from
     * the database row; scheduleToVo leaves all three at 0.
     */
    private int readStatus;
    private int updateStatus;
    private int cancelStatus;
    private int timeType;
    /**
     * JSON list text written by joinersTpJson; null when the protocol message had no joiners.
     */
    private String teamJoiners;
    private long teamId;
    private boolean creatorJoiner;
    /**
     * Set only from the database row; the protocol conversions leave it at 0.
     */
    private int largeType;
    private boolean allIn;
    private long eventStartTime;
    private long eventEndTime;
    private String extendedData;
    /**
     * None of the mapper conversions fill allDay or conflictStates, and no row column holds them.
     * They keep false and 0 after conversion and are lost in a round trip through the database.
     */
    private boolean allDay;
    private int conflictStates;

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public int getWorkbenchType() {
        return workbenchType;
    }

    public void setWorkbenchType(int workbenchType) {
        this.workbenchType = workbenchType;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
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

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getTeamJoiners() {
        return teamJoiners;
    }

    public void setTeamJoiners(String teamJoiners) {
        this.teamJoiners = teamJoiners;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public boolean isCreatorJoiner() {
        return creatorJoiner;
    }

    public void setCreatorJoiner(boolean creatorJoiner) {
        this.creatorJoiner = creatorJoiner;
    }

    public int getLargeType() {
        return largeType;
    }

    public void setLargeType(int largeType) {
        this.largeType = largeType;
    }

    public boolean isAllIn() {
        return allIn;
    }

    public void setAllIn(boolean allIn) {
        this.allIn = allIn;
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

    public boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public int getConflictStates() {
        return conflictStates;
    }

    public void setConflictStates(int conflictStates) {
        this.conflictStates = conflictStates;
    }

    /**
     * The room approval of a meeting, read from extendedData: -1 when it has none.
     */
    public int getApproveStatus() {
        // Parses extendedData on every call. A null result from fromJson gives -1, the same value
        // an ApproveStatusVO holds by default.
        ApproveStatusVO approve = DensityUtils.fromJson(extendedData, ApproveStatusVO.class);
        return approve == null ? -1 : approve.getMeetRoomApproveStatus();
    }

    /**
     * A copy for one occurrence of a repeating item; all fields are values, so a shallow copy.
     */
    @Override
    public WorkbenchDetailVo clone() {
        try {
            // super.clone copies every field as is; the String fields are then shared, which is
            // harmless because Strings cannot change.
            return (WorkbenchDetailVo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the catch exists only because
            // Object.clone declares the checked exception.
            throw new AssertionError(e);
        }
    }
}

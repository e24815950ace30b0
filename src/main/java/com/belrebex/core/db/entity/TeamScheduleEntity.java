/*
 * Carries the values of one team schedule entry in twenty-one private fields, each with a plain
 * getter and setter that neither check nor convert the value. Every id, time, numeric and flag
 * field is a primitive, so none can be null; on an instance built with the empty constructor they
 * read 0 or false, while the text fields read null. Unlike the remark, remind and vote entities,
 * this class has no session or DAO fields.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "TEAM_SCHEDULE_ENTITY".
 */
public class TeamScheduleEntity {

    /**
     * scheduleId and teamId are primitive longs, so an empty instance reports 0 for each, and
     * there is no null to mark an id that was never set.
     */
    private long scheduleId;
    private long teamId;
    private String content;
    private String address;
    private String department;
    private int timeType;
    /**
     * Setting beginTime does not touch endTime or remindMin; each of these fields changes only
     * through its own setter or the full constructor.
     */
    private long beginTime;
    private int remindMin;
    private long endTime;
    private int remindType;
    private String creatorName;
    private String creatorUid;
    private String lastEditorName;
    private String lastEditorUid;
    private String forCreators;
    private String leaders;
    private String members;
    /**
     * createTime and updateTime are kept separately and neither setter changes the other, so
     * calling setContent leaves updateTime as it was.
     */
    private long createTime;
    private long updateTime;
    private String remark;
    private boolean isAllIn;

    public TeamScheduleEntity() {
    }

    /**
     * Assigns the twenty-one fields in parameter order. The seven adjacent Strings from
     * creatorName through members mean a swapped pair still compiles and lands in the wrong
     * fields.
     */
    public TeamScheduleEntity(long scheduleId, long teamId, String content, String address, String department, int timeType, long beginTime, int remindMin, long endTime, int remindType, String creatorName, String creatorUid, String lastEditorName, String lastEditorUid, String forCreators, String leaders, String members, long createTime, long updateTime, String remark, boolean isAllIn) {
        this.scheduleId = scheduleId;
        this.teamId = teamId;
        this.content = content;
        this.address = address;
        this.department = department;
        this.timeType = timeType;
        this.beginTime = beginTime;
        this.remindMin = remindMin;
        this.endTime = endTime;
        this.remindType = remindType;
        this.creatorName = creatorName;
        this.creatorUid = creatorUid;
        this.lastEditorName = lastEditorName;
        this.lastEditorUid = lastEditorUid;
        this.forCreators = forCreators;
        this.leaders = leaders;
        this.members = members;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.remark = remark;
        this.isAllIn = isAllIn;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getRemindMin() {
        return remindMin;
    }

    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getLastEditorName() {
        return lastEditorName;
    }

    public void setLastEditorName(String lastEditorName) {
        this.lastEditorName = lastEditorName;
    }

    public String getLastEditorUid() {
        return lastEditorUid;
    }

    public void setLastEditorUid(String lastEditorUid) {
        this.lastEditorUid = lastEditorUid;
    }

    public String getForCreators() {
        return forCreators;
    }

    public void setForCreators(String forCreators) {
        this.forCreators = forCreators;
    }

    public String getLeaders() {
        return leaders;
    }

    public void setLeaders(String leaders) {
        this.leaders = leaders;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the primitive flag, which is false unless it was set through setIsAllIn or the
     * constructor.
     */
    public boolean getIsAllIn() {
        return isAllIn;
    }

    public void setIsAllIn(boolean isAllIn) {
        this.isAllIn = isAllIn;
    }

}

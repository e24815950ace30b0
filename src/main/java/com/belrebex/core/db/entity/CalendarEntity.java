/*
 * Holds one row of the CALENDAR_ENTITY table: an entry's content, address, begin, end and creation
 * times, its creator, and its member list, plus per-person state such as the delete flag, mark,
 * mark time, remind flag and status. There is no logic beyond storing and returning values; the
 * class neither parses nor validates any field, so each text field and each int code is exactly
 * what the caller put in. Fields are set either one by one after the no-argument constructor or
 * all at once, by position, through the full constructor.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "CALENDAR_ENTITY".
 */
public class CalendarEntity {

    /**
     * calendarId is a primitive long, so an empty instance reports 0 until it is set.
     */
    private long calendarId;
    private String content;
    private String addressStr;
    private long beginTime;
    private long endTime;
    private long createTime;
    private String creatorName;
    private String creatorUid;
    private String desc;
    private boolean isWarm;
    /**
     * members is a single String; any list it stands for is kept in whatever text form the caller
     * wrote, and the class never splits or checks it.
     */
    private String members;
    private boolean personDelete;
    private String personMark;
    private long personMarkTime;
    private boolean personRemind;
    /**
     * personStatus, remindType and status are plain ints with no range check; all three read 0 on
     * an empty instance.
     */
    private int personStatus;
    private int remindType;
    private int status;
    /**
     * warnTime is a String while beginTime, endTime, createTime and personMarkTime are longs, and
     * no conversion between them happens here.
     */
    private String warnTime;

    public CalendarEntity() {
    }

    /**
     * Nineteen arguments are stored by position; beginTime, endTime and createTime are three
     * adjacent longs, so passing them in the wrong order compiles and silently stores the wrong
     * times.
     */
    public CalendarEntity(long calendarId, String content, String addressStr, long beginTime, long endTime, long createTime, String creatorName, String creatorUid, String desc, boolean isWarm, String members, boolean personDelete, String personMark, long personMarkTime, boolean personRemind, int personStatus, int remindType, int status, String warnTime) {
        this.calendarId = calendarId;
        this.content = content;
        this.addressStr = addressStr;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.creatorName = creatorName;
        this.creatorUid = creatorUid;
        this.desc = desc;
        this.isWarm = isWarm;
        this.members = members;
        this.personDelete = personDelete;
        this.personMark = personMark;
        this.personMarkTime = personMarkTime;
        this.personRemind = personRemind;
        this.personStatus = personStatus;
        this.remindType = remindType;
        this.status = status;
        this.warnTime = warnTime;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Boolean fields are read through get-prefixed accessors, here getIsWarm, and are false until
     * set.
     */
    public boolean getIsWarm() {
        return isWarm;
    }

    public void setIsWarm(boolean isWarm) {
        this.isWarm = isWarm;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public boolean getPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public String getPersonMark() {
        return personMark;
    }

    public void setPersonMark(String personMark) {
        this.personMark = personMark;
    }

    public long getPersonMarkTime() {
        return personMarkTime;
    }

    /**
     * Setting personMarkTime does not touch personMark, and setting personMark does not update
     * this time, so the two can disagree unless both are set.
     */
    public void setPersonMarkTime(long personMarkTime) {
        this.personMarkTime = personMarkTime;
    }

    public boolean getPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(boolean personRemind) {
        this.personRemind = personRemind;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }

}

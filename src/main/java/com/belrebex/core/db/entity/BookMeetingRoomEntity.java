/*
 * Holds one row of the BOOK_MEETING_ROOM_ENTITY table: ids for the entry, organisation and room,
 * the room and user names, begin and end times, four status flags, the disable details, a purpose
 * and a meetingInviteId. It is plain data with no logic; every setter stores its argument
 * unchecked, so rules such as endTime not preceding beginTime, or which flags may be set together,
 * are left to the callers.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "BOOK_MEETING_ROOM_ENTITY".
 */
public class BookMeetingRoomEntity {

    /**
     * id is a boxed Long, so unlike the primitive bid, orgId and roomId it can be null; getId then
     * returns null, and unboxing that result into a long throws NullPointerException.
     */
    private Long id;
    private long bid;
    private long orgId;
    private long roomId;
    private String roomName;
    private String uid;
    private String userName;
    private long beginTime;
    private long endTime;
    /**
     * The four flags are independent booleans that all start false; nothing here stops, for
     * example, isOver and isCanceled from both being true.
     */
    private boolean isOver;
    private boolean isPushed;
    private boolean isCanceled;
    private boolean isDisabled;
    /**
     * The disable fields keep their underscores in the accessors, as getDisable_uid,
     * getDisable_name and getDisable_reason.
     */
    private String disable_uid;
    private String disable_name;
    private String disable_reason;
    private String purpose;
    private long meetingInviteId;

    public BookMeetingRoomEntity() {
    }

    /**
     * Eighteen arguments are stored by position; the three adjacent disable Strings, and beginTime
     * next to endTime, can be swapped without a compile error.
     */
    public BookMeetingRoomEntity(Long id, long bid, long orgId, long roomId, String roomName, String uid, String userName, long beginTime, long endTime, boolean isOver, boolean isPushed, boolean isCanceled, boolean isDisabled, String disable_uid, String disable_name, String disable_reason, String purpose, long meetingInviteId) {
        this.id = id;
        this.bid = bid;
        this.orgId = orgId;
        this.roomId = roomId;
        this.roomName = roomName;
        this.uid = uid;
        this.userName = userName;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.isOver = isOver;
        this.isPushed = isPushed;
        this.isCanceled = isCanceled;
        this.isDisabled = isDisabled;
        this.disable_uid = disable_uid;
        this.disable_name = disable_name;
        this.disable_reason = disable_reason;
        this.purpose = purpose;
        this.meetingInviteId = meetingInviteId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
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

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Stores the value as given, with no comparison against endTime.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean getIsOver() {
        return isOver;
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    public boolean getIsPushed() {
        return isPushed;
    }

    public void setIsPushed(boolean isPushed) {
        this.isPushed = isPushed;
    }

    public boolean getIsCanceled() {
        return isCanceled;
    }

    public void setIsCanceled(boolean isCanceled) {
        this.isCanceled = isCanceled;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public String getDisable_uid() {
        return disable_uid;
    }

    public void setDisable_uid(String disable_uid) {
        this.disable_uid = disable_uid;
    }

    public String getDisable_name() {
        return disable_name;
    }

    public void setDisable_name(String disable_name) {
        this.disable_name = disable_name;
    }

    public String getDisable_reason() {
        return disable_reason;
    }

    public void setDisable_reason(String disable_reason) {
        this.disable_reason = disable_reason;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public long getMeetingInviteId() {
        return meetingInviteId;
    }

    /**
     * meetingInviteId is a primitive, so an instance that never had it set reports 0.
     */
    public void setMeetingInviteId(long meetingInviteId) {
        this.meetingInviteId = meetingInviteId;
    }

}

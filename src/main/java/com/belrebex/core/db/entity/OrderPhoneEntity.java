/*
 * Holds one phone-order record: an id, timing values, a status code, a subject, reminder settings,
 * and creator and member text. Every numeric field is a primitive, so none reads as null: unset
 * ids and times come back as 0. The accessors store and return values without checks.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "ORDER_PHONE_ENTITY".
 */
public class OrderPhoneEntity {

    private long orderId;
    private long createTime;
    private int status;
    /**
     * Kept as a String, unlike the Long meetingId in MeetingEntity, so comparing the two needs an
     * explicit conversion.
     */
    private String meetingId;
    /**
     * Stays 0 until set, so this class shows an order with no cancel time only as 0.
     */
    private long cancelTime;
    private String subject;
    private long beginTime;
    private int remindMin;
    private int remindType;
    private String creator;
    private String members;

    public OrderPhoneEntity() {
    }

    /**
     * Assigns the eleven arguments by position. createTime, cancelTime and beginTime are all
     * longs, and subject, creator and members are all Strings, so swapped arguments compile
     * silently.
     */
    public OrderPhoneEntity(long orderId, long createTime, int status, String meetingId, long cancelTime, String subject, long beginTime, int remindMin, int remindType, String creator, String members) {
        this.orderId = orderId;
        this.createTime = createTime;
        this.status = status;
        this.meetingId = meetingId;
        this.cancelTime = cancelTime;
        this.subject = subject;
        this.beginTime = beginTime;
        this.remindMin = remindMin;
        this.remindType = remindType;
        this.creator = creator;
        this.members = members;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    /**
     * No range check; a negative reminder offset is stored as given.
     */
    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

}

/*
 * Holds one meeting-room record: identifiers, descriptive text, a capacity, and a disabled flag
 * with three text fields about who disabled the room and why. The accessors only store and return
 * values, so nothing ties the disable fields to the flag; a room can be marked enabled while
 * disable_name still holds text.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "MEETING_ROOM_ENTITY".
 */
public class MeetingRoomEntity {

    /**
     * roomId and orgId are primitive longs, so an entity built with the no-arg constructor has
     * both at 0.
     */
    private long roomId;
    private long orgId;
    private String name;
    private String location;
    /**
     * A plain int with no range check; a zero or negative capacity is stored as given.
     */
    private int holdCounts;
    /**
     * A single String; this class does not parse any structure inside it.
     */
    private String equipments;
    private String remark;
    private boolean isDisabled;
    private String disable_uid;
    private String disable_name;
    private String disable_reason;

    public MeetingRoomEntity() {
    }

    /**
     * Arguments are assigned by position to the same-named fields. The three trailing Strings
     * share a type, so swapping disable_uid, disable_name and disable_reason compiles without
     * error.
     */
    public MeetingRoomEntity(long roomId, long orgId, String name, String location, int holdCounts, String equipments, String remark, boolean isDisabled, String disable_uid, String disable_name, String disable_reason) {
        this.roomId = roomId;
        this.orgId = orgId;
        this.name = name;
        this.location = location;
        this.holdCounts = holdCounts;
        this.equipments = equipments;
        this.remark = remark;
        this.isDisabled = isDisabled;
        this.disable_uid = disable_uid;
        this.disable_name = disable_name;
        this.disable_reason = disable_reason;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getHoldCounts() {
        return holdCounts;
    }

    public void setHoldCounts(int holdCounts) {
        this.holdCounts = holdCounts;
    }

    public String getEquipments() {
        return equipments;
    }

    public void setEquipments(String equipments) {
        this.equipments = equipments;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The boolean getter is named getIsDisabled rather than isDisabled, matching setIsDisabled.
     */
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

}

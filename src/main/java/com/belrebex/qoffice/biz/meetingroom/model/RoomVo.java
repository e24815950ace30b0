/*
 * Holds one meeting room as it passes between the server protocol, the cache rows and the screens,
 * with RoomMapper doing each copy. Identity rests on roomId alone, so lists and sets treat two
 * copies of a room with different details as one.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A meeting room (protocol MeetingRoom / MeetingRoomEle, cached as MeetingRoomEntity). Two rooms
 * are the same room when their ids match.
 */
public class RoomVo implements Serializable {
    private long roomId;
    private long orgId;
    /**
     * Strings start empty rather than null, though the mappers may overwrite them with whatever
     * their source holds.
     */
    private String name = "";
    private String location = "";
    private int holdCounts;
    private String equipments = "";
    private String remark = "";
    private boolean isDisabled;
    /**
     * Starts as an empty info object, but setDisableInfo may replace it with null when a protocol
     * room carries none, so a reader cannot count on it being non-null.
     */
    private DisableInfoVo disableInfo = new DisableInfoVo();
    private boolean ifNeedApprove;
    /** Booked spans, filled only by the room list (getRoomListNew). */
    private ArrayList<BookingTimeVo> bookingTimes;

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

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public DisableInfoVo getDisableInfo() {
        return disableInfo;
    }

    public void setDisableInfo(DisableInfoVo disableInfo) {
        this.disableInfo = disableInfo;
    }

    public boolean isIfNeedApprove() {
        return ifNeedApprove;
    }

    public void setIfNeedApprove(boolean ifNeedApprove) {
        this.ifNeedApprove = ifNeedApprove;
    }

    public ArrayList<BookingTimeVo> getBookingTimes() {
        return bookingTimes;
    }

    public void setBookingTimes(ArrayList<BookingTimeVo> bookingTimes) {
        this.bookingTimes = bookingTimes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // getClass rather than instanceof, so a subclass never equals a plain RoomVo; no field
        // other than roomId is compared.
        return roomId == ((RoomVo) o).roomId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does: roomId 2^32 + 5 gives
        // (2^32 + 5) ^ 1 = 2^32 + 4, which casts to 4.
        return (int) (roomId ^ (roomId >>> 32));
    }
}

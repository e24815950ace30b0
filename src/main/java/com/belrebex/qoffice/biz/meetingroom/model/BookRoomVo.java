/*
 * Serializable record of one room booking: who booked which room for which time span, with status
 * flags, disable info and approval data. Identity is the booking id bid alone, so equals and
 * hashCode ignore every other field. MyBookRoomVo in the same package reads and writes the
 * protected fields directly.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.Serializable;

/**
 * 预订会议室记录
 *
 */
public class BookRoomVo implements Serializable {
    protected String roomName;
    protected String uid;
    protected String userName;
    protected long beginTime;
    protected long endTime;

    protected boolean isOver = false;
    protected boolean isPushed = false;
    protected boolean isCanceled = false;
    protected boolean isDisabled = false;
    /**
     * Booking id, the only field used by equals and hashCode.
     */
    protected long bid;

    protected long roomId;
    protected long orgId;

    private String purpose;

    /**
     * Starts as an empty DisableInfoVo, so getDisableInfo is non-null unless a caller sets null.
     */
    private DisableInfoVo disableInfo = new DisableInfoVo();

    /**
     * Defaults to -1, as approveStatus does, while approveId defaults to an empty string.
     */
    private long meetingInviteId = -1;


    protected String approveId = "";
    protected int approveStatus = -1;



    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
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

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public DisableInfoVo getDisableInfo() {
        return disableInfo;
    }

    public void setDisableInfo(DisableInfoVo disableInfo) {
        this.disableInfo = disableInfo;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public boolean belongMe() {
        // True when the logged-in user's uid equals this booking's uid.
        return LoginDataManager.getInstance().getUid().equals(uid);
    }

    public long getMeetingInviteId() {
        return meetingInviteId;
    }

    public void setMeetingInviteId(long meetingInviteId) {
        this.meetingInviteId = meetingInviteId;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a
        // BookRoomVo.
        if (o == null || getClass() != o.getClass()) return false;

        BookRoomVo that = (BookRoomVo) o;

        return bid == that.bid;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits: for bid = 2^32 + 5, bid >>> 32 is 1, the xor gives
        // 2^32 + 4, and the int cast keeps 4.
        return (int) (bid ^ (bid >>> 32));
    }
}

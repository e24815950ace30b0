package com.belrebex.qoffice.biz.workbench.model;


/**
 * The meeting-room approval carried (as JSON) in a meeting's extendedData: the status (-1 none, 1 approved, -2 to be booked by mail, others pending or refused), the approval id and its organisation.
 */
public class ApproveStatusVO {

    private int meetRoomApproveStatus = -1;
    private String approveId;
    private long orgId;

    public int getMeetRoomApproveStatus() {
        return meetRoomApproveStatus;
    }

    public void setMeetRoomApproveStatus(int meetRoomApproveStatus) {
        this.meetRoomApproveStatus = meetRoomApproveStatus;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
}

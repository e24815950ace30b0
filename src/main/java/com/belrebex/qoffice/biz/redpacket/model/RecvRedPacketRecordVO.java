package com.belrebex.qoffice.biz.redpacket.model;

/**
 * A packet the user received: who sent it and the state of the user's share.
 */
public class RecvRedPacketRecordVO extends RedPacketRecordVO {
    private RedUserVO fromUser;
    private int getStatus;

    public RedUserVO getFromUser() {
        return fromUser;
    }

    public void setFromUser(RedUserVO fromUser) {
        this.fromUser = fromUser;
    }

    public int getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(int getStatus) {
        this.getStatus = getStatus;
    }
}

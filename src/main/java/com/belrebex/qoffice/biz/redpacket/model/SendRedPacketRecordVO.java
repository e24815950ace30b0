package com.belrebex.qoffice.biz.redpacket.model;

/**
 * A packet the user sent: how many shares it had, how many were taken, its state and whether the
 * untaken money went back.
 */
public class SendRedPacketRecordVO extends RedPacketRecordVO {
    private int count;
    private int getCount;
    private int status;
    private boolean isDup;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsDup() {
        return isDup;
    }

    public void setIsDup(boolean isDup) {
        this.isDup = isDup;
    }
}

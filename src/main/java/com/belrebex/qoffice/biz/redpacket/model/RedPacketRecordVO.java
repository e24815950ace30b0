package com.belrebex.qoffice.biz.redpacket.model;

/**
 * One row of the red-packet records: a received or a sent packet. The id is the paging cursor for
 * the next page.
 */
public abstract class RedPacketRecordVO {
    private long id;
    private int type;
    private long money;
    private long sendTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}

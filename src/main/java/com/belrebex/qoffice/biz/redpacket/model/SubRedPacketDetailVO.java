package com.belrebex.qoffice.biz.redpacket.model;

/**
 * One share of a red packet: its amount in fen, who holds it, when it was opened (0 while
 * unopened), whether it is the best luck and whether the money reached the holder's account.
 */
public class SubRedPacketDetailVO {
    private long money;
    private RedUserVO user;
    private long openTime;
    private boolean isBest;
    private boolean isAddAccount;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public RedUserVO getUser() {
        return user;
    }

    public void setUser(RedUserVO user) {
        this.user = user;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public boolean getIsBest() {
        return isBest;
    }

    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    public boolean getIsAddAccount() {
        return isAddAccount;
    }

    public void setIsAddAccount(boolean isAddAccount) {
        this.isAddAccount = isAddAccount;
    }
}

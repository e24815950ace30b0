/*
 * Holds one red packet as RedPacketMapperImpl.ace2Vo fills it, and answers questions about it for
 * the logged-in user. fromMe compares the sender's uid with LoginDataManager's uid. pickMoney and
 * moneyIntoAccount both go through myShare, which scans subRedPackets for an opened share held by
 * that uid. showOverdue, nobodyOpen and eachMoney use only the counts, status and totals, so they
 * give the same answer to any viewer.
 */
package com.belrebex.qoffice.biz.redpacket.model;

import android.text.TextUtils;

import com.belrebex.protocol.redpacketstruct.RedPacketStructEnum;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.List;

/**
 * A red packet with its shares. Amounts are in fen. type is one of RedPacketStructEnum's kinds
 * (1 personal, 2 lucky, 3 exclusive, 4 location) and status one of its payment states (0 unpaid,
 * 1 paid, 2 sent, 3 ended). The helper methods answer for the logged-in user.
 */
public class RedPacketDetailVO {
    private int type;
    private long totalMoney;
    private long openMoney;
    private long totalNum;
    private long openNum;
    private String content;
    private RedUserVO fromUser;
    private long sendTime;
    private int status;
    private long orgId;
    private long groupId;
    private RedPacketLocationVO rplInfo;
    /**
     * Stays null when the mapped struct had no share list, because the mapper only sets it for a
     * non-null list; myShare checks for that case.
     */
    private List<SubRedPacketDetailVO> subRedPackets;
    private boolean isDup;
    private long dupTime;

    public boolean isSingleType() {
        return type == RedPacketStructEnum.PERSON_RED_PACKET;
    }

    public boolean isBelongType() {
        return type == RedPacketStructEnum.SPECIALLY_RED_PACKET;
    }

    public boolean isLocationType() {
        return type == RedPacketStructEnum.LOCATION_RED_PACKET;
    }

    /**
     * True when the logged-in user sent this packet.
     */
    public boolean fromMe() {
        // The isEmpty check matters because TextUtils.equals treats two nulls as equal; without
        // it, a sender with no uid would count as me whenever the login uid is null too.
        return fromUser != null && !TextUtils.isEmpty(fromUser.getUid())
                && TextUtils.equals(fromUser.getUid(), LoginDataManager.getInstance().getUid());
    }

    public boolean nobodyOpen() {
        // Uses <= rather than == so that a negative count also reads as nobody.
        return openNum <= 0;
    }

    /**
     * The packet ended with shares still unopened.
     */
    public boolean showOverdue() {
        // For example, totalNum 5, openNum 3 and status END give true; with openNum 5 every share
        // was taken and it gives false.
        return status == RedPacketStructEnum.END && openNum < totalNum;
    }

    /**
     * The amount of one share when the total is split evenly.
     */
    public long eachMoney() {
        // Integer division drops the remainder, so 1000 fen over 3 shares gives 333. A totalNum of
        // 0 or less returns the whole total instead of dividing.
        return totalNum > 0 ? totalMoney / totalNum : totalMoney;
    }

    /**
     * The logged-in user's opened share, or null.
     */
    private SubRedPacketDetailVO myShare() {
        if (subRedPackets == null) {
            return null;
        }
        // The uid is read on each call, so the result follows whoever is logged in now.
        String uid = LoginDataManager.getInstance().getUid();
        for (SubRedPacketDetailVO sub : subRedPackets) {
            // An openTime of 0 skips shares not yet opened, and null entries and null users are
            // skipped too. The first match in list order wins.
            if (sub != null && sub.getOpenTime() > 0 && sub.getUser() != null
                    && TextUtils.equals(sub.getUser().getUid(), uid)) {
                return sub;
            }
        }
        return null;
    }

    /**
     * What the logged-in user picked from this packet, 0 when nothing.
     */
    public long pickMoney() {
        SubRedPacketDetailVO share = myShare();
        // 0 covers both a missing list and no opened share of mine, so callers cannot tell those
        // cases apart.
        return share == null ? 0 : share.getMoney();
    }

    /**
     * Whether the logged-in user's picked money has reached the bound account.
     */
    public boolean moneyIntoAccount() {
        SubRedPacketDetailVO share = myShare();
        return share != null && share.getIsAddAccount();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getOpenMoney() {
        return openMoney;
    }

    public void setOpenMoney(long openMoney) {
        this.openMoney = openMoney;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public long getOpenNum() {
        return openNum;
    }

    public void setOpenNum(long openNum) {
        this.openNum = openNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RedUserVO getFromUser() {
        return fromUser;
    }

    public void setFromUser(RedUserVO fromUser) {
        this.fromUser = fromUser;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public RedPacketLocationVO getRplInfo() {
        return rplInfo;
    }

    public void setRplInfo(RedPacketLocationVO rplInfo) {
        this.rplInfo = rplInfo;
    }

    public List<SubRedPacketDetailVO> getSubRedPackets() {
        return subRedPackets;
    }

    public void setSubRedPackets(List<SubRedPacketDetailVO> subRedPackets) {
        this.subRedPackets = subRedPackets;
    }

    public boolean getIsDup() {
        return isDup;
    }

    public void setIsDup(boolean isDup) {
        this.isDup = isDup;
    }

    public long getDupTime() {
        return dupTime;
    }

    public void setDupTime(long dupTime) {
        this.dupTime = dupTime;
    }
}

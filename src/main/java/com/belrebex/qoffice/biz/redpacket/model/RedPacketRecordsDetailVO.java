package com.belrebex.qoffice.biz.redpacket.model;

import com.belrebex.protocol.redpacketstruct.RecvRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.SendRedPacketOutline;
import com.belrebex.qoffice.biz.redpacket.model.mapper.RedPacketMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of red-packet records with the user's totals: the total money and the money not yet
 * in the bound account (both in fen), the packet count and, for received packets, how often the
 * user had the best luck.
 */
public class RedPacketRecordsDetailVO {
    private long totalMoney;
    private long unEnterMoney;
    private int num;
    private int bestNum;
    private boolean receive;
    private List<RedPacketRecordVO> recordVOS;

    /**
     * A page of received packets, with the totals in the order the server sends them: money, packet
     * count, page count (not kept) and best-luck count. The list answer carries no money that is
     * not yet in the account, so unEnterMoney stays 0.
     */
    public RedPacketRecordsDetailVO(long totalMoney, long num, int totalPage, int bestNum, List<RecvRedPacketOutline> records) {
        this.totalMoney = totalMoney;
        this.num = (int) num;
        this.bestNum = bestNum;
        this.receive = true;
        this.recordVOS = new ArrayList<>();
        if (records != null) {
            for (RecvRedPacketOutline outline : records) {
                recordVOS.add(RedPacketMapper.INSTANCE.recvAce2Vo(outline));
            }
        }
    }

    /**
     * A page of sent packets: money, packet count and page (not kept), as the server sends them.
     */
    public RedPacketRecordsDetailVO(long totalMoney, long num, int page, List<SendRedPacketOutline> records) {
        this.totalMoney = totalMoney;
        this.num = (int) num;
        this.receive = false;
        this.recordVOS = new ArrayList<>();
        if (records != null) {
            for (SendRedPacketOutline outline : records) {
                recordVOS.add(RedPacketMapper.INSTANCE.sendAce2Vo(outline));
            }
        }
    }

    public boolean isReceive() {
        return receive;
    }

    public int getNum() {
        return num;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public long getUnEnterMoney() {
        return unEnterMoney;
    }

    public int getBestNum() {
        return bestNum;
    }

    public List<RedPacketRecordVO> getRecordVOS() {
        return recordVOS;
    }

    public void setRecordVOS(List<RedPacketRecordVO> recordVOS) {
        this.recordVOS = recordVOS;
    }
}

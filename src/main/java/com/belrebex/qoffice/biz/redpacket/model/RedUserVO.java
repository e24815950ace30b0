/*
 * Filled by RedPacketMapperImpl.userAce2Vo. RedPacketDetailVO matches uid against the logged-in
 * uid to find the sender and the user's own share.
 */
package com.belrebex.qoffice.biz.redpacket.model;

/**
 * A sender or receiver of a red packet.
 */
public class RedUserVO {
    private String uid;
    private String name;
    private String reply;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}

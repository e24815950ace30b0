/*
 * Carries message data for a conversation: a single message, a list, or counters and ids for the
 * change.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.List;

public class EventReceiveMessage {

    public MessageVo messageVo;
    public String cid;
    public boolean isFlat;
    public List<MessageVo> list;
    public boolean isInit;
    public boolean isAdd;
    public int addOldCounts;
    public int errorCode;
    public long deleteMid;


    /**
     * Leaves every field at its default: null references, false flags, and 0 for the counts, error
     * code and deleteMid.
     */
    public EventReceiveMessage() {
    }

    public EventReceiveMessage(String cid) {
        this.cid = cid;
    }

    /**
     * Sets only cid and messageVo; the list, flags and counters keep their defaults.
     */
    public EventReceiveMessage(String cid, MessageVo messageVo) {
        this.cid = cid;
        this.messageVo = messageVo;
    }

}

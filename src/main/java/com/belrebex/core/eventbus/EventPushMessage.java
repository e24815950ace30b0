package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.MessageVo;

/** A conversation got a message to notify; a set clearCid instead cancels its notification. */
public class EventPushMessage {
    public String clearCid;
    public int conversationType;
    public MessageVo messageVo;
    public String title;
    public int unreadCount;
    public boolean isAt;
    public boolean isReply;
    public boolean isSecurity;
}

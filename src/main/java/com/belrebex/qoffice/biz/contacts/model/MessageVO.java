package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.List;

/**
 * The search hits of one conversation: its id, name, members (group chats only), last message and
 * time, and for each of the count matching messages its id, text and send time (same index).
 */
public class MessageVO {

    public String cid;
    public String name;
    public String lastMessage;
    public long sendTime;
    public List<GroupUser> members;
    public List<String> mids;
    public List<String> messages;
    public List<Long> times;
    public int count;
}

package com.belrebex.qoffice.biz.contacts.search;

import com.belrebex.protocol.groupstruct.GroupUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One matching message handed to MessageListActivity. members holds the group members' ids and is
 * null for a one-to-one chat. Natural order is newest first.
 */
public class SimpleMessage implements Serializable, Comparable<SimpleMessage> {

    public String mid;
    public String cid;
    public String name;
    public ArrayList<String> members;
    public String message;
    public long sendTime;
    public int type;

    public ArrayList<String> transformMembers(List<GroupUser> users) {
        if (users == null) {
            return null;
        }
        ArrayList<String> ids = new ArrayList<>(users.size());
        for (GroupUser user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    @Override
    public int compareTo(SimpleMessage another) {
        return Long.compare(another.sendTime, sendTime);
    }
}

/*
 * Unpacks a list of offline unread records from the response and passes the result code and that
 * list to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;

import java.util.ArrayList;

public abstract class GetUserOfflineUnreadDataCallback implements
        ResponseProcessor {
    @Override
    public void __process(ResponseNode __response) {
        ArrayList<GroupMsgUnreadInfo> unreadInfos = new ArrayList<GroupMsgUnreadInfo>();
        int __ret = GroupChatClient.__unpackGetUserOfflineUnreadData(
                __response, unreadInfos);

        // The list starts empty, so an implementation gets an empty list, not null, when no unread
        // data was unpacked.
        process(__ret, unreadInfos);
    }

    protected abstract void process(int rescode,
            ArrayList<GroupMsgUnreadInfo> unreadInfos);
}

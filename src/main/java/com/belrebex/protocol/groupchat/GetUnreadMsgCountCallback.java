/*
 * Unpacks per-group unread counts into a list and messages into a TreeMap keyed by a long, then
 * hands the result code, list and map to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUnreadCount;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUnreadMsgCountCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupUnreadCount> groupsunread = new ArrayList<GroupUnreadCount>();
		TreeMap<Long, GroupMsgInfo> msgs = new TreeMap<Long, GroupMsgInfo>();
		int __ret = GroupChatClient.__unpackGetUnreadMsgCount(
				__response, groupsunread, msgs);

		// Because msgs is a TreeMap, an implementation iterating it sees the messages in ascending
		// key order, and each key holds at most one message.
		process(__ret, groupsunread, msgs);
	}

	protected abstract void process(int rescode,
			ArrayList<GroupUnreadCount> groupsunread,
			TreeMap<Long, GroupMsgInfo> msgs);
}

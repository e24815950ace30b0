/*
 * Unpacks a response into two parallel outputs, a list of per-group unread counts and a list of
 * display messages, and forwards the result code and both lists to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupUnreadCount;
import com.belrebex.protocol.msgstruct.DisplayMessage;

import java.util.ArrayList;

public abstract class GetGroupUnreadMsgCountCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupUnreadCount> groupsunread = new ArrayList<GroupUnreadCount>();
		ArrayList<DisplayMessage> msg = new ArrayList<DisplayMessage>();
		int __ret = GroupChatClient
				.__unpackGetGroupUnreadMsgCount(__response, groupsunread, msg);

		// Both lists are passed as filled, whatever the result code says, so implementations
		// should check rescode first.
		process(__ret, groupsunread, msg);
	}

	protected abstract void process(int rescode,
			ArrayList<GroupUnreadCount> groupsunread, ArrayList<DisplayMessage> msg);
}

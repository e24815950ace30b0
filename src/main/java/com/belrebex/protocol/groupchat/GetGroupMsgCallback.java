/*
 * Unpacks a response into a list of group messages and a has-more flag, then passes the result
 * code, the list and the flag to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

public abstract class GetGroupMsgCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		BooleanHolder hasMore = new BooleanHolder();
		int __ret = GroupChatClient.__unpackGetGroupMsg(__response,msgs,hasMore);

		// process is called even when the result code reports failure.
		process(__ret,msgs,hasMore.getFlag());
	}

	protected abstract void process(int rescode, ArrayList<GroupMsgInfo> msgs,boolean hasMore);
}

/*
 * Unpacks a response into a list of group messages and a has-more flag and passes both, with the
 * result code, to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

public abstract class GetMsgCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		BooleanHolder hasMore = new BooleanHolder();
		int __ret = GroupChatClient.__unpackGetMsg(__response,
				msgs, hasMore);

		// process runs on every response, so rescode must be checked before msgs or hasMore are
		// relied on.
		process(__ret, msgs, hasMore.getFlag());
	}

	protected abstract void process(int rescode, ArrayList<GroupMsgInfo> msgs,
			boolean hasMore);
}

/*
 * Unpacks a list of group messages and a has-more flag from a get-by-type response and hands them
 * with the result code to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

public abstract class GetMsgByTypeCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		BooleanHolder hasMore = new BooleanHolder();
		int __ret = GroupChatClient. __unpackGetMsgByType(__response, msgs,hasMore);

		// A true hasMore means more messages remain beyond this list; the list is never null here.
		process(__ret, msgs,hasMore.getFlag());
	}

	protected abstract void process(int rescode, ArrayList<GroupMsgInfo> msgs,boolean hasMore);
}

/*
 * Unpacks a list of strings and a has-more flag from the response and forwards them with the
 * result code to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetGroupMsgUnreadListCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<String> unread = new ArrayList<String>();
		BooleanHolder hasMore = new BooleanHolder();
		int __ret = GroupChatClient
				.__unpackGetGroupMsgUnreadList(__response, unread, hasMore);

		// The list starts empty, so a response that yields nothing still reaches process as an
		// empty list.
		process(__ret, unread, hasMore.getFlag());
	}

	protected abstract void process(int rescode, ArrayList<String> unread,
			boolean hasMore);
}

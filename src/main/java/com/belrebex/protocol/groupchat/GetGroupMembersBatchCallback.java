/*
 * Unpacks one batch of group members plus a has-more flag and forwards them with the result code
 * to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public abstract class GetGroupMembersBatchCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupUser> users = new ArrayList<GroupUser>();
		BooleanHolder hasMore = new BooleanHolder();
		int __ret = GroupChatClient. __unpackGetGroupMembersBatch(__response, users, hasMore);

		// A true hasMore tells the implementation that this batch is not the last one.
		process(__ret, users, hasMore.getFlag());
	}

	protected abstract void process(int rescode, ArrayList<GroupUser> users, boolean hasMore);
}

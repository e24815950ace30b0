/*
 * Unpacks the group ids in a mutes response into a list of longs and forwards them, with the
 * result code, to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserGroupMutesCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<Long> groupIds = new ArrayList<Long>();
		int __ret = GroupChatClient.__unpackGetUserGroupMutes(
				__response, groupIds);

		process(__ret, groupIds);
	}

	protected abstract void process(int rescode, ArrayList<Long> groupIds);
}

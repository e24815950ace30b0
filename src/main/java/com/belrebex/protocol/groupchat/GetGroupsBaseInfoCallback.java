/*
 * Unpacks base info for several groups into one list and the ids that could not be fetched into a
 * second list, then forwards both with the result code.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupInfo;

import java.util.ArrayList;

public abstract class GetGroupsBaseInfoCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupInfo> groupsbaseinfo = new ArrayList<GroupInfo>();
		ArrayList<Long> faileds = new ArrayList<Long>();
		int __ret = GroupChatClient.__unpackGetGroupsBaseInfo(__response,groupsbaseinfo, faileds);

		// faileds holds group ids as longs, separate from groupsbaseinfo, so a partial result can
		// carry entries in both lists.
		process(__ret, groupsbaseinfo, faileds);
	}

	protected abstract void process(int rescode, ArrayList<GroupInfo> groupsbaseinfo,
			ArrayList<Long> faileds);
}

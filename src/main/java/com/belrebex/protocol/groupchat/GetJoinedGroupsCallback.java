/*
 * Unpacks a has-more flag, a list of joined groups and a long version value from the response,
 * then forwards the result code and all three to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupInfo;

import java.util.ArrayList;

public abstract class GetJoinedGroupsCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		BooleanHolder hasMore = new BooleanHolder();
		ArrayList<GroupInfo> groupinfos = new ArrayList<GroupInfo>();
		LongHolder ver = new LongHolder();
		int __ret = GroupChatClient. __unpackGetJoinedGroups(__response, hasMore, groupinfos, ver);

		// hasMore and ver come out of holders read after unpacking, so process sees the values the
		// unpack call left in them.
		process(__ret, hasMore.getFlag(), groupinfos, ver.getValue());
	}

	protected abstract void process(int rescode, boolean hasMore,
			ArrayList<GroupInfo> groupinfos, long ver);
}

/*
 * Unpacks a response into group details, a has-more flag and two separate user lists, regular
 * users and shadow users, then forwards the result code and all four to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public abstract class GetGroupInfoCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		GroupRenewInfo groupInfo = new GroupRenewInfo();
		BooleanHolder hasMore = new BooleanHolder();
		ArrayList<GroupUser> users = new ArrayList<GroupUser>();
		ArrayList<GroupUser> shadowUsers = new ArrayList<GroupUser>();
		int __ret = GroupChatClient.__unpackGetGroupInfo(__response, groupInfo, hasMore, users, shadowUsers);

		// hasMore is read as a plain boolean here; both lists start empty, so a list the unpack
		// step leaves untouched reaches process empty rather than null.
		process(__ret, groupInfo, hasMore.getFlag(), users, shadowUsers);
	}

	protected abstract void process(int rescode, GroupRenewInfo groupInfo, boolean hasMore, ArrayList<GroupUser> users, ArrayList<GroupUser> shadowUsers);
}

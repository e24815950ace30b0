/*
 * Unpacks stored group messages and a has-more flag from a response, then forwards the result
 * code, message list and flag to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

//获取存储消息
public abstract class GetStorageMsgCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		BooleanHolder hasMore = new BooleanHolder();
		int __ret = GroupChatClient.__unpackGetStorageMsg(__response,msgs,hasMore);

		// The flag is taken from the BooleanHolder only after unpacking, so it reflects the
		// response rather than the holder's initial state.
		process(__ret, msgs,hasMore.getFlag());
	}

	protected abstract void process(int rescode, ArrayList<GroupMsgInfo> msgs,boolean hasMore);
}

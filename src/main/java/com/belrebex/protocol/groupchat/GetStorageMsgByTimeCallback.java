/*
 * Unpacks stored group messages from a response into a list and forwards it with the result code;
 * unlike the other message callbacks, no has-more flag is read.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

//根据时间获取存储消息
public abstract class GetStorageMsgByTimeCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		int __ret = GroupChatClient.__unpackGetStorageMsgByTime(__response,msgs);

		process(__ret,msgs);
	}

	protected abstract void process(int rescode, ArrayList<GroupMsgInfo> msgs);
}

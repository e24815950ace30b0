/*
 * Fills a fresh GroupInfo from the response via GroupChatClient and hands the same object, with
 * the result code, to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupInfo;

public abstract class GetGroupBaseInfoCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		GroupInfo groupInfo=new GroupInfo();
		int __ret = GroupChatClient.__unpackGetGroupBaseInfo(__response,groupInfo);

		process(__ret,groupInfo);
	}

	protected abstract void process(int rescode,GroupInfo groupInfo);
}

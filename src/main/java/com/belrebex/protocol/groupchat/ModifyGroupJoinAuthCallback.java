/*
 * Forwards only the result code that GroupChatClient returns for a join-auth change response to
 * the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyGroupJoinAuthCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		int __ret = GroupChatClient.__unpackModifyGroupJoinAuth(__response);

		process(__ret);
	}

	protected abstract void process(int rescode);
}

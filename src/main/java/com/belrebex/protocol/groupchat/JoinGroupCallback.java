/*
 * Forwards only the result code from unpacking a join-group response to the subclass's process
 * method.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class JoinGroupCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		int __ret = GroupChatClient.__unpackJoinGroup(__response);

		process(__ret);
	}

	protected abstract void process(int rescode);
}

/*
 * Unpacks the gag-member response through GroupChatClient and passes its int result to the
 * subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GagGroupMemberCallback implements ResponseProcessor {
	public void __process(ResponseNode in__) {
		process(GroupChatClient.__unpackGagGroupMember(in__));
	}

	protected abstract void process(int _ret__);
}

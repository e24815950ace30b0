/*
 * Passes the int code that the quit-group unpack call returns for a response node to the
 * subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class QuitGroupCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode requestNode) {
		this.process(GroupChatClient.__unpackQuitGroup(requestNode));
	}

	protected abstract void process(int code);
}

/*
 * Unpacks a response into a list of group ids through GroupChatClient, then passes the unpack
 * result code and that list to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class AckReadMsgCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		ArrayList<Long> groupIds = new ArrayList<Long>();
		int __ret = GroupChatClient
				.__unpackAckReadMsg(__response, groupIds);

		process(__ret, groupIds);
	}

	protected abstract void process(int rescode, ArrayList<Long> groupIds);
}

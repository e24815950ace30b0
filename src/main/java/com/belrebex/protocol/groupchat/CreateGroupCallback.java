/*
 * Unpacks a response into a group id and a group name held in holder objects, then forwards the
 * result code and both values to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateGroupCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		LongHolder groupId = new LongHolder();
		StringHolder groupName = new StringHolder();
		int __ret = GroupChatClient.__unpackCreateGroup(__response, groupId, groupName);

		// The holders are read only after the unpack call, so process receives whatever that call
		// stored in them.
		process(__ret, groupId.getValue(), groupName.getValue());
	}

	protected abstract void process(int rescode, long groupId, String groupName);
}

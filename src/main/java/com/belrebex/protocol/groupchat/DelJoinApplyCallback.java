/*
 * Unpacks a response into a single count held in a LongHolder and passes the result code and that
 * count to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelJoinApplyCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		LongHolder num = new LongHolder();
		int __ret = GroupChatClient.__unpackDelJoinApply(__response, num);

		process(__ret, num.getValue());
	}

	protected abstract void process(int rescode, long num);
}

/*
 * Decodes a delUserAttention response through UserStorageCenterClient into a new stamp holder,
 * then passes the return code and the unwrapped delStamp value to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class DelUserAttentionCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		LongHolder delStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackDelUserAttention(rsp,
				delStamp);

		process(ret, delStamp.getValue());
	}

	protected abstract void process(int ret, long delStamp);
}

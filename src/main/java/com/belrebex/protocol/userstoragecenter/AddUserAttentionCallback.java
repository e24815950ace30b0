/*
 * Turns an addUserAttention response into typed results: UserStorageCenterClient's unpack method
 * fills a new flag holder and stamp holder, and the return code plus both unwrapped values go to
 * the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class AddUserAttentionCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		BooleanHolder addALL = new BooleanHolder();
		LongHolder addStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackAddUserAttention(rsp, addALL,
				addStamp);

		process(ret, addALL.getFlag(), addStamp.getValue());
	}

	protected abstract void process(int ret, boolean addALL, long addStamp);
}

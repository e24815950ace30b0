/*
 * Decodes a removeOrgContactDesc response through UserStorageCenterClient into a new stamp holder,
 * then passes the return code and the unwrapped contactDescStamp to the subclass's process method.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class RemoveOrgContactDescCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		LongHolder contactDescStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackRemoveOrgContactDesc(rsp,
				contactDescStamp);

		process(ret, contactDescStamp.getValue());
	}

	protected abstract void process(int ret, long contactDescStamp);
}

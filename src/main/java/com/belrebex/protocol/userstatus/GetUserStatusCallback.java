/*
 * Decodes a getUserStatus response into a new USInfo through UserStatusClient, then hands the
 * return code and that record to the subclass's process.
 */
package com.belrebex.protocol.userstatus;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class GetUserStatusCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		USInfo userStatus = new USInfo();
		int ret = UserStatusClient.__unpackGetUserStatus(rsp, userStatus);
		process(ret, userStatus);
	}

	protected abstract void process(int ret, USInfo userStatus);
}

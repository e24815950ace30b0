/*
 * Bridges a checkOrgUserStatus response to typed results: __process fills a fresh list and stamp
 * holder through UserStatusClient's unpack method, then passes the return code, the decoded
 * statuses and the unwrapped stamp to the subclass's process.
 */
package com.belrebex.protocol.userstatus;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

abstract public class CheckOrgUserStatusCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		ArrayList<USInfo> userStatusList = new ArrayList<USInfo>();
		LongHolder usStamp = new LongHolder();

		int ret = UserStatusClient.__unpackCheckOrgUserStatus(rsp,
				userStatusList, usStamp);

		process(ret, userStatusList, usStamp.getValue());
	}

	protected abstract void process(int ret,
			ArrayList<USInfo> userStatusList, long usStamp);
}

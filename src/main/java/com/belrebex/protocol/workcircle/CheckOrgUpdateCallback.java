/*
 * Unpacks a response node with three boolean holders, then passes the unpack result and the three
 * flags, in the same order, to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckOrgUpdateCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		BooleanHolder hasUpdate = new BooleanHolder();
		BooleanHolder hasNewMsg = new BooleanHolder();
		BooleanHolder noReadMsg = new BooleanHolder();
		// All three getFlag calls come after the unpack call, since arguments are evaluated left
		// to right.
		process(WorkCircleClient.__unpackCheckOrgUpdate(responseNode, hasUpdate, hasNewMsg, noReadMsg), hasUpdate.getFlag(), hasNewMsg.getFlag(), noReadMsg.getFlag());
	}

	protected abstract void process(int errorCode, boolean hasUpdate, boolean hasNewMsg, boolean noReadMsg);

}

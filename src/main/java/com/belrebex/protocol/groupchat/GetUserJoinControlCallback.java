/*
 * Unpacks the join-control response and hands the result code and joinType flag to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserJoinControlCallback implements ResponseProcessor {
	public void __process(ResponseNode in__) {
		com.belrebex.component.aace.holder.BooleanHolder oos0 = new com.belrebex.component.aace.holder.BooleanHolder();
		// Java evaluates arguments left to right, so the unpack call fills the holder before
		// getFlag() reads it.
		process(GroupChatClient.__unpackGetUserJoinControl(in__, oos0), oos0.getFlag());
	}

	protected abstract void process(int _ret__, boolean joinType);
}

/*
 * Unpacks a response node with two boolean holders and passes the unpack result and both flags, in
 * the same order, to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgUserStatusCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		BooleanHolder isOpened = new BooleanHolder();
		BooleanHolder needplWhenGreet = new BooleanHolder();
		// Both flags are read after the unpack call returns, since Java evaluates arguments left
		// to right.
		process(WorkCircleClient.__unpackGetOrgUserStatus(responseNode, isOpened, needplWhenGreet), isOpened.getFlag(), needplWhenGreet.getFlag());
	}

	protected abstract void process(int errorCode, boolean isOpened, boolean needplWhenGreet);

}

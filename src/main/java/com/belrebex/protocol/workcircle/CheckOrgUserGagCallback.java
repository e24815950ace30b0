/*
 * Unpacks a response node with a boolean holder and passes the unpack result and its flag to the
 * subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckOrgUserGagCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		BooleanHolder isGag = new BooleanHolder();
		// The flag is read only once the unpack call has returned, by left-to-right argument
		// evaluation.
		process(WorkCircleClient.__unpackCheckOrgUserGag(responseNode, isGag), isGag.getFlag());
	}

	protected abstract void process(int errorCode, boolean isGag);

}

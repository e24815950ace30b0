/*
 * Unpacks a response node and forwards the resulting int unchanged to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelOrgUserGagCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkCircleClient.__unpackDelOrgUserGag(responseNode));
	}

	/**
	 * This code is the only result subclasses receive.
	 */
	protected abstract void process(int errorCode);

}

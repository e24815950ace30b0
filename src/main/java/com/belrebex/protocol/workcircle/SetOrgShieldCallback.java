/*
 * Forwards the int returned by unpacking a response node to the subclass's process as its error
 * code.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetOrgShieldCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkCircleClient.__unpackSetOrgShield(responseNode));
	}

	/**
	 * This code is the only thing taken from the response.
	 */
	protected abstract void process(int errorCode);

}

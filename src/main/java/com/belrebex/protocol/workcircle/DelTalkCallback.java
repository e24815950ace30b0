/*
 * Gives the subclass's process the int produced by unpacking the response node as its error code.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelTalkCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkCircleClient.__unpackDelTalk(responseNode));
	}

	/**
	 * The error code alone tells implementations how the call ended.
	 */
	protected abstract void process(int errorCode);

}

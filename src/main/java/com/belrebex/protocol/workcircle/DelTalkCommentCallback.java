/*
 * Unpacks a response node and passes the int it returns directly to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelTalkCommentCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkCircleClient.__unpackDelTalkComment(responseNode));
	}

	/**
	 * Subclasses receive the error code and no other data.
	 */
	protected abstract void process(int errorCode);

}

/*
 * Unpacks a response node and forwards only the resulting int to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetReadedUpdatedCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkBenchClient.__unpackSetReadedUpdated(responseNode));
	}

	/**
	 * The error code is the only outcome this callback reports to implementations.
	 */
	protected abstract void process(int errorCode);

}

/*
 * Unpacks a response node and passes the int it yields directly to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdatePeopleBatchCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkBenchClient.__unpackUpdatePeopleBatch(responseNode));
	}

	/**
	 * No payload is taken from the response, so this code is the whole result.
	 */
	protected abstract void process(int errorCode);

}

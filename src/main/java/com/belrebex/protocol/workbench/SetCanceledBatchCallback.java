/*
 * Passes the int returned by unpacking a response node straight to the subclass's process as its
 * error code.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetCanceledBatchCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkBenchClient.__unpackSetCanceledBatch(responseNode));
	}

	/**
	 * Nothing else is read from the response, so the code is all subclasses get.
	 */
	protected abstract void process(int errorCode);

}

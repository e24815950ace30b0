/*
 * Forwards the int result of unpacking a response node to the subclass's process as the error
 * code.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdatedBatchCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkBenchClient.__unpackUpdatedBatch(responseNode));
	}

	/**
	 * Subclasses receive only this code and nothing else from the response.
	 */
	protected abstract void process(int errorCode);

}

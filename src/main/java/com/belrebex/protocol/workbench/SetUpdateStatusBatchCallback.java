/*
 * Hands the subclass's process the int produced by unpacking the response node, with no other data
 * taken out.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetUpdateStatusBatchCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		process(WorkBenchClient.__unpackSetUpdateStatusBatch(responseNode));
	}

	/**
	 * Implementations get only the error code, so they judge success from that value alone.
	 */
	protected abstract void process(int errorCode);

}

/*
 * Turns a response node into one call of the subclass's process, passing the int from the unpack
 * call and the value read from a long holder.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWidByTypeIdCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		LongHolder wid = new LongHolder();
		// Java evaluates arguments left to right, so getValue runs only after the unpack call has
		// been given the holder.
		process(WorkBenchClient.__unpackGetWidByTypeId(responseNode, wid), wid.getValue());
	}

	protected abstract void process(int errorCode,long wid);

}

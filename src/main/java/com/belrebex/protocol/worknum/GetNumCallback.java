/*
 * Adapts an asynchronous getNum reply for a subclass: it decodes the response with
 * WorkNumClient.__unpackGetNum into a fresh holder and passes the code and number to process.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetNumCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		IntHolder number = new IntHolder();

		int __result = WorkNumClient.__unpackGetNum(resp, number);
		process(__result, number.getValue());
	}

	protected abstract void process(int result, int number);
}

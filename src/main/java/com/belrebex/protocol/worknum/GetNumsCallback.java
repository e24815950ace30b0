/*
 * Decodes an asynchronous getNums reply with WorkNumClient.__unpackGetNums into a fresh TreeMap
 * and passes the code and map to process. The map stays empty when the reply carries a nonzero
 * code, and may be partly filled after a decode error.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetNumsCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		TreeMap<Integer, Integer> bizNumMap = new TreeMap<Integer, Integer>();

		int __result = WorkNumClient.__unpackGetNums(resp, bizNumMap);
		process(__result, bizNumMap);
	}

	protected abstract void process(int result, TreeMap<Integer, Integer> bizNumMap);
}

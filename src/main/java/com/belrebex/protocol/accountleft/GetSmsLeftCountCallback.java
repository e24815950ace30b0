/*
 * Fills a new list through AccountLeftClient.__unpackGetSmsLeftCount and passes the returned code
 * and the list to process. The list may be empty or partial when the code is not 0.
 */
package com.belrebex.protocol.accountleft;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetSmsLeftCountCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		ArrayList<Integer> leftCount = new ArrayList<Integer>();
		process(AccountLeftClient.__unpackGetSmsLeftCount(__response,leftCount),leftCount);
	}

	protected abstract void process(int retcode,ArrayList<Integer> leftCount);
}

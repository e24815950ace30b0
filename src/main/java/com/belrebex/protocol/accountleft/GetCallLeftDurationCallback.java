/*
 * Fills a new list through AccountLeftClient.__unpackGetCallLeftDuration and passes the returned
 * code and the list to process. The list stays empty on a transport error and may hold partial
 * values after a decode error.
 */
package com.belrebex.protocol.accountleft;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetCallLeftDurationCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		ArrayList<Integer> leftDuration = new ArrayList<Integer>();
		process(AccountLeftClient.__unpackGetCallLeftDuration(__response,leftDuration),leftDuration);
	}

	protected abstract void process(int retcode,ArrayList<Integer> leftDuration);
}

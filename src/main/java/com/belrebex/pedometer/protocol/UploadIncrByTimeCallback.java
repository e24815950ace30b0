/*
 * Decodes a response with StepClient.__unpackUploadIncrByTime and passes the resulting int to
 * process, which each subclass implements.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UploadIncrByTimeCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __r) {

		int ret = StepClient.__unpackUploadIncrByTime(__r);
		process(ret);

	}

	protected abstract void process(int _ret_);

}

/*
 * Decodes the response with IMLoginClient.__unpackVerifyLoginCheckCode, which yields only a result
 * code, and passes that code to the subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class VerifyLoginCheckCodeCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode _response_) {
		int ret_ = IMLoginClient.__unpackVerifyLoginCheckCode(_response_);
		process(ret_);
	}

	protected abstract void process(int ret_);
}

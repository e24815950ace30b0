/*
 * Prepares an empty WebLoginStruct and StringHolder, and lets IMLoginClient.__unpackWebLogin fill
 * both and return a code. It then calls the subclass's process with the code, the struct and the
 * holder's string as redirecturl.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class WebLoginCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode _response_) {
		WebLoginStruct web3profile5__ = new WebLoginStruct();
		StringHolder mpHolder6__ = new StringHolder();
		int ret_ = IMLoginClient.__unpackWebLogin(_response_, web3profile5__,
				mpHolder6__);
		process(ret_, web3profile5__, mpHolder6__.getValue());
	}

	protected abstract void process(int ret_, WebLoginStruct webLoginStruct,
			String redirecturl);
}

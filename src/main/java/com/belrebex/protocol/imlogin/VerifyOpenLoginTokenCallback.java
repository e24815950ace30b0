/*
 * Decodes the response through IMLoginClient.__unpackVerifyOpenLoginToken into a StringHolder and
 * a result code. It then passes the code, and the holder's string as the mobile argument, to the
 * subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class VerifyOpenLoginTokenCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode _response_) {
		StringHolder mpHolder2__ = new StringHolder();
		int ret_ = IMLoginClient.__unpackVerifyOpenLoginToken(_response_,
				mpHolder2__);
		process(ret_, mpHolder2__.getValue());
	}

	protected abstract void process(int ret_, String mobile);
}

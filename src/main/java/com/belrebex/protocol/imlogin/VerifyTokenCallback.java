/*
 * Decodes the response through IMLoginClient.__unpackVerifyToken into a BooleanHolder and a result
 * code. It then passes the code, and the holder's flag as isLogin, to the subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class VerifyTokenCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode _response_) {
		BooleanHolder booleanHolder2__ = new BooleanHolder();
		int ret_ = IMLoginClient
				.__unpackVerifyToken(_response_, booleanHolder2__);
		process(ret_, booleanHolder2__.getFlag());
	}

	protected abstract void process(int ret_, boolean isLogin);
}

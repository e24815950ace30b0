/*
 * Creates an empty LoginStruct and lets IMLoginClient.__unpackVerifyOpenImToken fill it and return
 * a code. Both then go to the subclass's process as the code and the profile.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class VerifyOpenImTokenCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode _response_) {
		LoginStruct ret2__ = new LoginStruct();
		int ret_ = IMLoginClient.__unpackVerifyOpenImToken(_response_, ret2__);
		process(ret_, ret2__);
	}

	protected abstract void process(int ret_, LoginStruct profile);
}

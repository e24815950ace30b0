/*
 * Turns a raw response into a typed callback. __process makes an empty list, has
 * IMLoginClient.__unpackUserHasLogin fill it and return a code, then passes both to the subclass's
 * process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class UserHasLoginCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode _response_) {
		ArrayList<UserLoginStatus> ret3__ = new ArrayList<UserLoginStatus>();
		int ret_ = IMLoginClient.__unpackUserHasLogin(_response_, ret3__);
		process(ret_, ret3__);
	}

	protected abstract void process(int ret_,
			ArrayList<UserLoginStatus> userStatus);
}

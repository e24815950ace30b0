/*
 * Reduces a registerUser response to the single int result that process receives, with -90006 for
 * an unreadable body.
 */
package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 抽象回调基类
 */
public abstract class RegisterUserCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		int v = TeamOrgSrvClient.__unpackRegisterUser(response);
		process(v);
	}
	
	protected abstract void process(int ret);
}

/*
 * Adapts a cancelTeam response into a process call that carries the decoded result and the error
 * text.
 */
package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 抽象回调基类
 */
public abstract class CancelTeamCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		StringHolder errDesc = new StringHolder();
		// On a nonzero retcode or an early decode failure, the holder is never set.
		int v = TeamOrgSrvClient.__unpackCancelTeam(response, errDesc);
		process(v, errDesc.getValue());
	}
	
	protected abstract void process(int ret, String errDesc);
}

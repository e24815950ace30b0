/*
 * Turns a createTeam response into a process call with the result code, the new team id and the
 * error text, all decoded by TeamOrgSrvClient.
 */
package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 抽象回调基类
 */
public abstract class CreateTeamCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		LongHolder teamId = new LongHolder();
		StringHolder errDesc = new StringHolder();
		// The holders are filled only as far as decoding got, so teamId can be set while errDesc
		// is not.
		int v = TeamOrgSrvClient.__unpackCreateTeam(response, teamId, errDesc);
		process(v, teamId.getValue(), errDesc.getValue());
	}
	
	protected abstract void process(int ret, long teamId, String errDesc);
}

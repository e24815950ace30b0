/*
 * A new TeamRemindInfo is filled by TeamRemindClient.__unpackGetTeamRemindDetail, then handed to
 * process with the return code, whatever that code is.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetTeamRemindDetailCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		TeamRemindInfo remindInfo = new TeamRemindInfo();
		process(TeamRemindClient.__unpackGetTeamRemindDetail(_data_node_,remindInfo),remindInfo);
	}

	protected abstract void process(int ret, TeamRemindInfo remindInfo);
}

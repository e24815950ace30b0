/*
 * Adapts a response node to a typed result: TeamRemindClient.__unpackModTeamRemindDetail decodes
 * it, and its int code goes to the subclass's process.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModTeamRemindDetailCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		process(TeamRemindClient.__unpackModTeamRemindDetail(_data_node_));
	}

	protected abstract void process(int ret);
}

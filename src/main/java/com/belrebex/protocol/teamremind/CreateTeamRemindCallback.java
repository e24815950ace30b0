/*
 * A fresh LongHolder is filled by TeamRemindClient.__unpackCreateTeamRemind. Java evaluates
 * arguments left to right, so the holder is read only after unpacking and process gets the code
 * plus the task id.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateTeamRemindCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		LongHolder taskId = new LongHolder();
		process(TeamRemindClient.__unpackCreateTeamRemind(_data_node_,taskId),taskId.getValue());
	}

	protected abstract void process(int ret, long taskId);
}

/*
 * A fresh LongHolder is filled by TeamRemindClient.__unpackModNewRemindDetail. Java evaluates
 * arguments left to right, so the holder is read only after unpacking and process gets the code
 * plus the remind id.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModNewRemindDetailCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		LongHolder remindId = new LongHolder();
		process(TeamRemindClient.__unpackModNewRemindDetail(_data_node_,remindId),remindId.getValue());
	}

	protected abstract void process(int ret, long remindId);
}

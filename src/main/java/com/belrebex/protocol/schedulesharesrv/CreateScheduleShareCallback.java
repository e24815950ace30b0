/*
 * Decodes a create-share response into a status code and a share id, then passes both to the
 * subclass's process.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * callback of createScheduleShare
 */
public abstract class CreateScheduleShareCallback implements ResponseProcessor
{	

	@Override
	public void __process(ResponseNode rsp)
	{
		// The unpacker fills this holder as an out parameter, so its value is read only after
		// unpacking returns.
		LongHolder shareid = new LongHolder();
		int result = ScheduleShareSrvClient.__unpackCreateScheduleShare(rsp, shareid );
		
		long shareid_value = shareid.getValue();
		
		process(result, shareid_value);
	}

	protected abstract void process(int result, long shareid);
}

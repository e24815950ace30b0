/*
 * Turns a cancel-share response into a status code: __process unpacks the node with
 * ScheduleShareSrvClient and passes the integer result on to the subclass's process.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * callback of cancelScheduleShare
 */
public abstract class CancelScheduleShareCallback implements ResponseProcessor
{	

	@Override
	public void __process(ResponseNode rsp)
	{
		int result = ScheduleShareSrvClient.__unpackCancelScheduleShare(rsp);
		
		
		process(result);
	}

	protected abstract void process(int result);
}

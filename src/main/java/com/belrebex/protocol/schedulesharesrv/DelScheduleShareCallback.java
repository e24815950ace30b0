/*
 * Turns a delete-share response into a status code: __process unpacks the node through
 * ScheduleShareSrvClient and hands the integer result to the subclass's process.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * callback of delScheduleShare
 */
public abstract class DelScheduleShareCallback implements ResponseProcessor
{	

	@Override
	public void __process(ResponseNode rsp)
	{
		int result = ScheduleShareSrvClient.__unpackDelScheduleShare(rsp);
		
		
		process(result);
	}

	protected abstract void process(int result);
}

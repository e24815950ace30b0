/*
 * Decodes a close-warn response into a status code: __process lets ScheduleShareSrvClient unpack
 * the node, then passes the integer result to the subclass's process.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * callback of closeScheduleShareWarn
 */
public abstract class CloseScheduleShareWarnCallback implements ResponseProcessor
{	

	@Override
	public void __process(ResponseNode rsp)
	{
		int result = ScheduleShareSrvClient.__unpackCloseScheduleShareWarn(rsp);
		
		
		process(result);
	}

	protected abstract void process(int result);
}

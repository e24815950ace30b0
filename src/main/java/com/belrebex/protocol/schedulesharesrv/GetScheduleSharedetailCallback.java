/*
 * Decodes a single share-detail response: __process creates an empty ScheduleShareInfo, lets
 * ScheduleShareSrvClient fill it from the node, and passes it with the status code to process.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * callback of getScheduleSharedetail
 */
public abstract class GetScheduleSharedetailCallback implements ResponseProcessor
{	

	@Override
	public void __process(ResponseNode rsp)
	{
		ScheduleShareInfo info = new ScheduleShareInfo();
		int result = ScheduleShareSrvClient.__unpackGetScheduleSharedetail(rsp, info );
		
		
		process(result, info);
	}

	protected abstract void process(int result, ScheduleShareInfo info);
}

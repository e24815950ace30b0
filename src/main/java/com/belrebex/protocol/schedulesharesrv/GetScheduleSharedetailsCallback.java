/*
 * Decodes a multi-share response into a status code and a map of ScheduleShareInfo keyed by Long,
 * filled by ScheduleShareSrvClient, then passes both to the subclass.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

/**
 * callback of getScheduleSharedetails
 */
public abstract class GetScheduleSharedetailsCallback implements ResponseProcessor
{	

	@Override
	public void __process(ResponseNode rsp)
	{
		// A TreeMap keeps the entries in ascending key order when the subclass iterates them.
		TreeMap<Long, ScheduleShareInfo> infos = new TreeMap<Long, ScheduleShareInfo>();
		int result = ScheduleShareSrvClient.__unpackGetScheduleSharedetails(rsp, infos );
		
		
		process(result, infos);
	}

	protected abstract void process(int result, TreeMap<Long, ScheduleShareInfo> infos);
}

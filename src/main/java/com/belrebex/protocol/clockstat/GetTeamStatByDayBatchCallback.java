/*
 * Turns a getTeamStatByDayBatch reply into a day-keyed map. __process fills a new TreeMap through
 * ClockStatClient's parser and passes it with the return code to process. On an error code the map
 * may be empty or partly filled.
 */
package com.belrebex.protocol.clockstat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetTeamStatByDayBatchCallback implements ResponseProcessor
{
	/** 请求结果 */
	protected abstract void process(int __return, TreeMap<Long, TeamStat> teamDayStats);
	
	@Override
	public void __process(ResponseNode __node)  {
		TreeMap<Long, TeamStat> teamDayStats = new TreeMap<Long, TeamStat>();
		int __ret = ClockStatClient.__unpackGetTeamStatByDayBatch(__node, teamDayStats);
		process(__ret, teamDayStats);
	}
}

/*
 * Turns a getTeamStatByDay reply into callback arguments. __process builds a fresh TeamStat, a
 * names map and a closed flag, lets ClockStatClient's parser fill them, and passes them with the
 * code to process. On an error code they hold defaults or partly parsed values.
 */
package com.belrebex.protocol.clockstat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetTeamStatByDayCallback implements ResponseProcessor
{
	/** 请求结果 */
	protected abstract void process(int __return, TeamStat stat, TreeMap<Integer, String> names, boolean isClosed);
	
	@Override
	public void __process(ResponseNode __node)  {
		TeamStat stat = new TeamStat();
		TreeMap<Integer, String> names = new TreeMap<Integer, String>();
		BooleanHolder isClosed = new BooleanHolder();
		int __ret = ClockStatClient.__unpackGetTeamStatByDay(__node, stat, names, isClosed);
		process(__ret, stat, names, isClosed.getFlag());
	}
}

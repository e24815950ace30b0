/*
 * Decodes a multi-remind response through TeamRemindClient.__unpackGetTeamRemindDetails into a new
 * TreeMap keyed by Long, so process receives the code and entries in ascending key order.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetTeamRemindDetailsCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		TreeMap<Long,TeamRemindInfo> _map_ = new TreeMap<Long,TeamRemindInfo>();
		process(TeamRemindClient.__unpackGetTeamRemindDetails(_data_node_,_map_),_map_);
	}

	protected abstract void process(int ret, TreeMap<Long,TeamRemindInfo> remindInfos);
}

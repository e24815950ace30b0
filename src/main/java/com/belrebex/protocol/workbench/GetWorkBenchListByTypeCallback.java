/*
 * Unpacks a response node into a new TreeMap and a new ArrayList, then hands the unpack result and
 * both collections to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchListByTypeCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		// New collections are built on each call and passed by reference, so process receives
		// exactly what the unpack call left in them.
		TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList = new TreeMap<Long,ArrayList<WorkBenchDetail>>();
		ArrayList<WorkBenchDetail> widList = new ArrayList<WorkBenchDetail>();
		process(WorkBenchClient.__unpackGetWorkBenchListByType(responseNode, workbenchList,widList), workbenchList,widList);
	}

	/**
	 * The collections are passed whatever errorCode is, so implementations decide from the code
	 * how far to trust their contents.
	 */
	protected abstract void process(int errorCode, TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList);

}

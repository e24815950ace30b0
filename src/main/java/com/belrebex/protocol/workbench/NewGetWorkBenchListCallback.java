/*
 * Unpacks a response node into a TreeMap and two ArrayLists, then passes the unpack result and the
 * same three collections to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class NewGetWorkBenchListCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		// Each collection is new on every call, so process gets only what this one response's
		// unpacking put in.
		TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList = new TreeMap<Long,ArrayList<WorkBenchDetail>>();
		ArrayList<WorkBenchDetail> widList = new ArrayList<WorkBenchDetail>();
		ArrayList<ContentDetail> contentList = new ArrayList<ContentDetail>();
		// The unpack call is evaluated first, as the leftmost argument, and its int result becomes
		// errorCode.
		process(WorkBenchClient.__unpackNewGetWorkBenchList(responseNode, workbenchList,widList,contentList), workbenchList,widList,contentList);
	}

	/**
	 * The collections are passed even when errorCode reports a failure.
	 */
	protected abstract void process(int errorCode, TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList, ArrayList<ContentDetail> contentList);

}

/*
 * Unpacks a response node into two TreeMaps and two ArrayLists made for this call, then passes the
 * unpack result and those same four collections to the subclass's process. The int returned by the
 * unpack call becomes errorCode.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.Version;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchListCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		// Every collection is new on each response, so nothing from an earlier response is carried
		// into this one.
		TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList = new TreeMap<Long,ArrayList<WorkBenchDetail>>();
		ArrayList<ContentDetail> contentList = new ArrayList<ContentDetail>();
		TreeMap<Long,Version> versionMap = new TreeMap<Long,Version>();
		ArrayList<ContentDetail> contentNewList = new ArrayList<ContentDetail>();
		// The unpack call is the first argument and runs before the others are passed, so process
		// sees the collections as the unpack call left them.
		process(WorkBenchClient.__unpackGetWorkBenchList(responseNode, workbenchList,contentList,versionMap,contentNewList), workbenchList,contentList,versionMap,contentNewList);
	}

	/**
	 * All four collections reach process even when errorCode reports a failure.
	 */
	protected abstract void process(int errorCode, TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList, ArrayList<ContentDetail> contentList, TreeMap<Long,Version> versionMap, ArrayList<ContentDetail> contentNewList);

}

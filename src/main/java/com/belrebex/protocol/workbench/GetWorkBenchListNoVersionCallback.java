/*
 * Unpacks a response node into one TreeMap and two ArrayLists, then passes the unpack result and
 * those collections to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchListNoVersionCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		// The collections are created fresh on each call and shared by reference with both the
		// unpack call and process.
		TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList = new TreeMap<Long,ArrayList<WorkBenchDetail>>();
		ArrayList<ContentDetail> contentList = new ArrayList<ContentDetail>();
		ArrayList<ContentDetail> contentNewList = new ArrayList<ContentDetail>();
		// Because arguments are evaluated left to right, the unpack call finishes before the
		// collections are handed to process.
		process(WorkBenchClient.__unpackGetWorkBenchListNoVersion(responseNode, workbenchList,contentList,contentNewList), workbenchList,contentList,contentNewList);
	}

	/**
	 * The collections are passed whatever errorCode holds.
	 */
	protected abstract void process(int errorCode, TreeMap<Long,ArrayList<WorkBenchDetail>> workbenchList, ArrayList<ContentDetail> contentList, ArrayList<ContentDetail> contentNewList);

}

/*
 * Unpacks a response node with a long holder, two lists, an int holder and a new
 * WorkCircleNewMessage, then passes the unpack result and all five values to the subclass's
 * process in the same order.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

import java.util.ArrayList;

public abstract class GetOrgUpdateCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		// Every holder and collection is new on each call, so nothing from an earlier response
		// leaks in.
		LongHolder nextKey = new LongHolder();
		ArrayList<Long> idList = new ArrayList<Long>();
		ArrayList<WorkCircleInfo> createList = new ArrayList<WorkCircleInfo>();
		IntHolder newNum = new IntHolder();
		WorkCircleNewMessage newMsg = new WorkCircleNewMessage();
		// The unpack call is the leftmost argument, so both getValue calls and the shared lists
		// and message are read after it returns.
		process(WorkCircleClient.__unpackGetOrgUpdate(responseNode, nextKey, idList, createList, newNum, newMsg), nextKey.getValue(), idList, createList, newNum.getValue(), newMsg);
	}

	/**
	 * All five values are passed whatever errorCode is.
	 */
	protected abstract void process(int errorCode,long nextKey, ArrayList<Long> idList, ArrayList<WorkCircleInfo> createList, int newNum, WorkCircleNewMessage newMsg);

}

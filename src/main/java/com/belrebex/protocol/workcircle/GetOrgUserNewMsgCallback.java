/*
 * Unpacks a response node into two new lists and passes the unpack result with both lists, in the
 * same order, to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

import java.util.ArrayList;

public abstract class GetOrgUserNewMsgCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		ArrayList<WorkCircleNewMessage> newMsgs = new ArrayList<WorkCircleNewMessage>();
		ArrayList<WorkCircleContent> cList = new ArrayList<WorkCircleContent>();
		// Both lists are created per call and shared by reference, so process sees exactly what
		// unpacking put in them.
		process(WorkCircleClient.__unpackGetOrgUserNewMsg(responseNode, newMsgs, cList), newMsgs, cList);
	}

	protected abstract void process(int errorCode, ArrayList<WorkCircleNewMessage> newMsgs, ArrayList<WorkCircleContent> cList);

}

/*
 * Unpacks a response node with an int holder and a new WorkCircleNewMessage, then passes the
 * unpack result, the int and that object to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

public abstract class CheckOrgUserNewMsgCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		IntHolder newNum = new IntHolder();
		WorkCircleNewMessage newMsg = new WorkCircleNewMessage();
		// The int is read after unpacking, and the same message instance goes on to process.
		process(WorkCircleClient.__unpackCheckOrgUserNewMsg(responseNode, newNum, newMsg), newNum.getValue(), newMsg);
	}

	protected abstract void process(int errorCode,int newNum, WorkCircleNewMessage newMsg);

}

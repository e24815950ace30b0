/*
 * Unpacks a response node into a new WorkCircleInfo and passes the unpack result and that same
 * object to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;

public abstract class GetOrgTalkDataCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		WorkCircleInfo work = new WorkCircleInfo();
		// The object is created per call, so process receives state set only by this response's
		// unpacking.
		process(WorkCircleClient.__unpackGetOrgTalkData(responseNode, work), work);
	}

	protected abstract void process(int errorCode, WorkCircleInfo work);

}

/*
 * Unpacks a response node into a new list of strings and passes the unpack result and the list to
 * the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgSensitiveCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		ArrayList<String> sensitiveList = new ArrayList<String>();
		// The list is passed to process whatever errorCode is.
		process(WorkCircleClient.__unpackGetOrgSensitive(responseNode, sensitiveList), sensitiveList);
	}

	protected abstract void process(int errorCode, ArrayList<String> sensitiveList);

}

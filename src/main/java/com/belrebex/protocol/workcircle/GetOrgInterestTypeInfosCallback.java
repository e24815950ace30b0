/*
 * Unpacks a response node into a new list and passes the unpack result and that same list to the
 * subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WQTypeInfo;

import java.util.ArrayList;

public abstract class GetOrgInterestTypeInfosCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		ArrayList<WQTypeInfo> termk2List = new ArrayList<WQTypeInfo>();
		// termk2List is a fresh list on each call, so no entries carry over between responses.
		process(WorkCircleClient.__unpackGetOrgInterestTypeInfos(responseNode, termk2List), termk2List);
	}

	protected abstract void process(int errorCode, ArrayList<WQTypeInfo> termk2List);

}

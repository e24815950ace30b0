/*
 * Unpacks a response node into a new list and passes the unpack result with that list to the
 * subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;

import java.util.ArrayList;

public abstract class GetOrgGagListCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		ArrayList<WQGagUserInfo> userList = new ArrayList<WQGagUserInfo>();
		// The list is created per call and shared by reference, so process sees what the unpack
		// call put in it.
		process(WorkCircleClient.__unpackGetOrgGagList(responseNode, userList), userList);
	}

	protected abstract void process(int errorCode, ArrayList<WQGagUserInfo> userList);

}

/*
 * Decodes a response into a list of ManualToolResponse via
 * HomeManualToolsServiceClient.__unpackGetManualByRoleIdTools and delivers the result code and
 * list to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetManualByRoleIdToolsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr = new java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse>();
		int resCode = HomeManualToolsServiceClient.__unpackGetManualByRoleIdTools(node, mtr);
		// The list is created per response and forwarded unchanged even on a failure code, so
		// implementations should check resCode first.
		process(resCode, mtr);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr);
}

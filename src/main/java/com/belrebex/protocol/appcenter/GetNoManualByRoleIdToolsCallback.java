/*
 * Decodes a response into a list of ManualToolResponse using
 * HomeManualToolsServiceClient.__unpackGetNoManualByRoleIdTools, then passes the result code and
 * list to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetNoManualByRoleIdToolsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr = new java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse>();
		int resCode = HomeManualToolsServiceClient.__unpackGetNoManualByRoleIdTools(node, mtr);
		// process is called unconditionally after unpacking, so implementations must check resCode
		// before relying on the list.
		process(resCode, mtr);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr);
}

/*
 * Turns a response into a list of ManualToolResponse through
 * HomeManualToolsServiceClient.__unpackGetManualByUidTools, then calls process with the returned
 * code and that list.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetManualByUidToolsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr = new java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse>();
		int resCode = HomeManualToolsServiceClient.__unpackGetManualByUidTools(node, mtr);
		// process runs without checking resCode, so an empty list alone does not show whether the
		// call failed.
		process(resCode, mtr);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr);
}

/*
 * Turns a response into a list of ManualToolResponse through
 * HomeManualToolsServiceClient.__unpackGetNoManualByUidTools and hands the returned code and list
 * to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetNoManualByUidToolsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr = new java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse>();
		int resCode = HomeManualToolsServiceClient.__unpackGetNoManualByUidTools(node, mtr);
		// The list is allocated per response and forwarded even when the code reports failure, so
		// the subclass should check resCode first.
		process(resCode, mtr);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ManualToolResponse> mtr);
}

/*
 * Converts a response into a single WorkATO through
 * CardCenterServiceClient.__unpackGetMessageTabCardsV627 and passes the returned code and that
 * object to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetMessageTabCardsV627Callback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.WorkATO work = new com.belrebex.protocol.homepage.WorkATO();
		int resCode = CardCenterServiceClient.__unpackGetMessageTabCardsV627(node, work);
		// Called whatever resCode the unpack returns, so the WorkATO may still hold its freshly
		// constructed state.
		process(resCode, work);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.WorkATO work);
}

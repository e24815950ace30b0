/*
 * Decodes a subscription-detail response through
 * AppcenterServiceClient.__unpackGetAppSubscribeInfo into a new AppSubscribeDetail and Result,
 * then calls process with the returned code and both objects.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppSubscribeInfoCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.AppSubscribeDetail detail = new com.belrebex.protocol.homepage.AppSubscribeDetail();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppcenterServiceClient.__unpackGetAppSubscribeInfo(node, detail, r);
		// Called without checking resCode, so the detail may still hold its freshly constructed
		// state when unpacking fails.
		process(resCode, detail, r);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.AppSubscribeDetail detail, com.belrebex.protocol.homepage.Result r);
}

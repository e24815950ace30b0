/*
 * Allocates an AppSubscribeDetail and a Result, lets AppsExServiceClient.__unpackGetAppSubInfo
 * read the response node into them, and passes the code and both objects to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppSubInfoCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.AppSubscribeDetail subAppDetail = new com.belrebex.protocol.homepage.AppSubscribeDetail();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppsExServiceClient.__unpackGetAppSubInfo(node, subAppDetail, r);
		// The subclass receives the unpack's integer code alongside the Result object and must
		// decide which one signals success.
		process(resCode, subAppDetail, r);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.AppSubscribeDetail subAppDetail, com.belrebex.protocol.homepage.Result r);
}

/*
 * Turns a response into a list of ShortCutVo and a Result via
 * AppcenterServiceClient.__unpackGetHomePageWorkCardApps and calls process with the returned code
 * and both objects.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetHomePageWorkCardAppsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> list = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppcenterServiceClient.__unpackGetHomePageWorkCardApps(node, list, r);
		// No check on resCode precedes this call, so implementations see the list and Result even
		// when unpacking reports failure.
		process(resCode, list, r);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> list, com.belrebex.protocol.homepage.Result r);
}

/*
 * Turns a response into a new list of AppInfoSchema entries and a Result through
 * AppcenterServiceClient.__unpackGetAppsInMyOrg, and hands the returned code plus both objects to
 * process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppsInMyOrgCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema> objects = new java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema>();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppcenterServiceClient.__unpackGetAppsInMyOrg(node, objects, r);
		// process is reached even when the code reports failure; the list may then be empty, so
		// implementations should check resCode first.
		process(resCode, objects, r);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema> objects, com.belrebex.protocol.homepage.Result r);
}

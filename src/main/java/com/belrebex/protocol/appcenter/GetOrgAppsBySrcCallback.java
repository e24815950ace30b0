/*
 * Unpacks a response via AppsExServiceClient.__unpackGetOrgAppsBySrc into a new list of
 * AppInfoSchema and a Result, then calls process with the returned code and both objects.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgAppsBySrcCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema> objects = new java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema>();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppsExServiceClient.__unpackGetOrgAppsBySrc(node, objects, r);
		// Both objects reach process as the unpack left them, with no check on resCode, so
		// implementations decide how to treat a failure.
		process(resCode, objects, r);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema> objects, com.belrebex.protocol.homepage.Result r);
}

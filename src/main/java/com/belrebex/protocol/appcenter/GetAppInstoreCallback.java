/*
 * Unpacks a response into two new objects, an AppInstore and a Result, through
 * AppcenterServiceClient.__unpackGetAppInstore, then hands both with the returned code to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppInstoreCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.AppInstore vo = new com.belrebex.protocol.homepage.AppInstore();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppcenterServiceClient.__unpackGetAppInstore(node, vo, r);
		// Both out-objects are forwarded unchanged, even when resCode reports failure.
		process(resCode, vo, r);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.AppInstore vo, com.belrebex.protocol.homepage.Result r);
}

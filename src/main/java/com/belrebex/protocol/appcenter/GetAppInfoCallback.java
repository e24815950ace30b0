/*
 * Turns a response into one ShortCutVo through AppReadServiceClient.__unpackGetAppInfo and passes
 * the result code with that object to the abstract process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppInfoCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		// A fresh object is allocated per response, so no state is shared between calls.
		com.belrebex.protocol.homepage.ShortCutVo app = new com.belrebex.protocol.homepage.ShortCutVo();
		int resCode = AppReadServiceClient.__unpackGetAppInfo(node, app);
		process(resCode, app);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.ShortCutVo app);
}

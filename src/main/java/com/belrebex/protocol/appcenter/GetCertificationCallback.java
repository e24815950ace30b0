/*
 * Decodes a response carrying only a Result through
 * AppcenterServiceClient.__unpackGetCertification and passes the returned code and that Result to
 * the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetCertificationCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppcenterServiceClient.__unpackGetCertification(node, r);
		// The Result handed to process is the same object passed to the unpack call.
		process(resCode, r);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.Result r);
}

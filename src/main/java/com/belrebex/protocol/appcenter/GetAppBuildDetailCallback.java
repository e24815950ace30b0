/*
 * Builds an empty EnterpriseAppDetail for each response, lets
 * EnterpriseAppManagersClient.__unpackGetAppBuildDetail work on it, and forwards the result code
 * and detail to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppBuildDetailCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.EnterpriseAppDetail entAppDetail = new com.belrebex.protocol.homepage.EnterpriseAppDetail();
		// The object handed to the unpack call is the one given to process, so whatever the unpack
		// writes into it reaches the subclass.
		int resCode = EnterpriseAppManagersClient.__unpackGetAppBuildDetail(node, entAppDetail);
		process(resCode, entAppDetail);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.EnterpriseAppDetail entAppDetail);
}

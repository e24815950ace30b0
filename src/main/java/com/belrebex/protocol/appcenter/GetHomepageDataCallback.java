/*
 * Converts a response into a list of DataVo through HomepageServiceClient.__unpackGetHomepageData
 * and passes the returned code and that list to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetHomepageDataCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.DataVo> dataVo = new java.util.ArrayList<com.belrebex.protocol.homepage.DataVo>();
		int resCode = HomepageServiceClient.__unpackGetHomepageData(node, dataVo);
		// Called whatever resCode the unpack returns, so the subclass must check the code before
		// trusting the data list.
		process(resCode, dataVo);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.DataVo> dataVo);
}

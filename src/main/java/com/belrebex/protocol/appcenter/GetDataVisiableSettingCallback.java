/*
 * Decodes a response into a new VisibleSetting using
 * HomepageServiceClient.__unpackGetDataVisiableSetting and passes the result code and setting on
 * to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDataVisiableSettingCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.VisibleSetting vs = new com.belrebex.protocol.homepage.VisibleSetting();
		int resCode = HomepageServiceClient.__unpackGetDataVisiableSetting(node, vs);
		// The setting is forwarded whatever resCode the unpack returns, so implementations must
		// check the code before reading it.
		process(resCode, vs);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.VisibleSetting vs);
}

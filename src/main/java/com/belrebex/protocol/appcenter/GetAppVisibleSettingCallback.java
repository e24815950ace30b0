/*
 * Decodes a response into a new VisibleSetting via
 * CardCenterServiceClient.__unpackGetAppVisibleSetting and passes the result code and setting on
 * to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppVisibleSettingCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.VisibleSetting vs = new com.belrebex.protocol.homepage.VisibleSetting();
		int resCode = CardCenterServiceClient.__unpackGetAppVisibleSetting(node, vs);
		// process runs whatever resCode the unpack returns, so implementations must check the code
		// before using the setting.
		process(resCode, vs);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.VisibleSetting vs);
}

/*
 * Converts a response into a list of ShortCutVo via
 * AppReadServiceClient.__unpackGetOrgVisiableShortcuts and delivers the result code and list to
 * the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgVisiableShortcutsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> list = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>();
		int resCode = AppReadServiceClient.__unpackGetOrgVisiableShortcuts(node, list);
		// process runs without checking resCode, so an empty list does not by itself show whether
		// the call failed.
		process(resCode, list);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> list);
}

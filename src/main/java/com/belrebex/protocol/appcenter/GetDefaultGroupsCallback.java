/*
 * Decodes a response into a list of ShortCutGroup through
 * HomepageServiceClient.__unpackGetDefaultGroups and hands the returned code and the groups to
 * process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDefaultGroupsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutGroup> groups = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutGroup>();
		int resCode = HomepageServiceClient.__unpackGetDefaultGroups(node, groups);
		// Runs whatever resCode the unpack returns, so an empty list alone does not show whether
		// the call failed.
		process(resCode, groups);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutGroup> groups);
}

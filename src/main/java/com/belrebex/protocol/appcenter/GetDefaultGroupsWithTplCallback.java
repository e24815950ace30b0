/*
 * Converts a response into a list of ShortCutGroup via
 * HomepageServiceClient.__unpackGetDefaultGroupsWithTpl, then calls process with the result code
 * and the filled list.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDefaultGroupsWithTplCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutGroup> groups = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutGroup>();
		int resCode = HomepageServiceClient.__unpackGetDefaultGroupsWithTpl(node, groups);
		// The list given to process is the one the unpack call received, created fresh for this
		// response, so no state is shared between calls.
		process(resCode, groups);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutGroup> groups);
}

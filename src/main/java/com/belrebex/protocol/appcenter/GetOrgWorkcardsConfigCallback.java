/*
 * Decodes a response into a Work object through
 * HomepageServiceClient.__unpackGetOrgWorkcardsConfig and passes the returned code and that object
 * to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgWorkcardsConfigCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.Work workCardsInfo = new com.belrebex.protocol.homepage.Work();
		int resCode = HomepageServiceClient.__unpackGetOrgWorkcardsConfig(node, workCardsInfo);
		// The Work instance is fresh for each response and reaches process even when unpacking
		// reports failure.
		process(resCode, workCardsInfo);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.Work workCardsInfo);
}

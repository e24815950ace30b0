/*
 * Turns a response into a single CardATO through CardServiceClient.__unpackGetCommonUtilByOrg and
 * calls process with the returned code and that card.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetCommonUtilByOrgCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.CardATO card = new com.belrebex.protocol.homepage.CardATO();
		int resCode = CardServiceClient.__unpackGetCommonUtilByOrg(node, card);
		// process is called without checking resCode, so the card may still hold its freshly
		// constructed state.
		process(resCode, card);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.CardATO card);
}

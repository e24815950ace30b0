/*
 * Decodes a response into a list of CardATO and a Result using
 * AppcenterServiceClient.__unpackGetHomePageWorkCardsEditInfo, then delivers the result code and
 * both objects to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetHomePageWorkCardsEditInfoCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cardATOs = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = AppcenterServiceClient.__unpackGetHomePageWorkCardsEditInfo(node, cardATOs, r);
		// The containers passed here are the same instances the unpack call received, created
		// fresh for each response.
		process(resCode, cardATOs, r);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cardATOs, com.belrebex.protocol.homepage.Result r);
}

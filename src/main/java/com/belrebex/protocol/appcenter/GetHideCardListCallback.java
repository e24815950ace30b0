/*
 * Unpacks a response through CardServiceClient.__unpackGetHideCardList into a new list of
 * HideCardATO and a Result, then hands the returned code and both objects to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetHideCardListCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.HideCardATO> cardList = new java.util.ArrayList<com.belrebex.protocol.homepage.HideCardATO>();
		com.belrebex.protocol.homepage.Result r = new com.belrebex.protocol.homepage.Result();
		int resCode = CardServiceClient.__unpackGetHideCardList(node, cardList, r);
		// Both objects are forwarded as the unpack left them; the integer code and the Result each
		// carry outcome data for the subclass to check.
		process(resCode, cardList, r);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.HideCardATO> cardList, com.belrebex.protocol.homepage.Result r);
}

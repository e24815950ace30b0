/*
 * Converts a response node into a list of CardATO cards using
 * CardCenterServiceClient.__unpackGetAppEditCardsV627 and delivers the code and list to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppEditCardsV627Callback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
		int resCode = CardCenterServiceClient.__unpackGetAppEditCardsV627(node, cards);
		// No branch on resCode here: a failed unpack still calls process, possibly with an empty
		// list.
		process(resCode, cards);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards);
}

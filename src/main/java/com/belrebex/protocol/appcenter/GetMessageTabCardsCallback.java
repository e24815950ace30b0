/*
 * Decodes a response into a list of CardATO via CardCenterServiceClient.__unpackGetMessageTabCards
 * and hands the result code with the list to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetMessageTabCardsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
		int resCode = CardCenterServiceClient.__unpackGetMessageTabCards(node, cards);
		// The list reaching process is the instance the unpack call received, allocated fresh for
		// this response.
		process(resCode, cards);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards);
}

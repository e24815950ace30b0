/*
 * Turns a response into a list of CardATO through
 * CardCenterServiceClient.__unpackGetDefaultCardsAdmin and delivers the returned code and list to
 * the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDefaultCardsAdminCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
		int resCode = CardCenterServiceClient.__unpackGetDefaultCardsAdmin(node, cards);
		// The list is allocated per response and forwarded even when the unpack reports failure,
		// so implementations should check resCode first.
		process(resCode, cards);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards);
}

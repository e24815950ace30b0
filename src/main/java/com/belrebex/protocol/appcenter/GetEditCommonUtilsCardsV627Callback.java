/*
 * Decodes a response into a list of CardATO through
 * CardCenterServiceClient.__unpackGetEditCommonUtilsCardsV627 and passes the result code and cards
 * on to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetEditCommonUtilsCardsV627Callback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
		int resCode = CardCenterServiceClient.__unpackGetEditCommonUtilsCardsV627(node, cards);
		// process is called unconditionally, so implementations must check resCode before treating
		// the list as valid.
		process(resCode, cards);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> cards);
}

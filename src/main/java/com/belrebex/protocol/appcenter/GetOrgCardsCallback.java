/*
 * Decodes a paged-style response into a list of OrgCardsATO and an integer total through
 * CardServiceClient.__unpackGetOrgCards, then passes the code, list and total to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgCardsCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.OrgCardsATO> cardsList = new java.util.ArrayList<com.belrebex.protocol.homepage.OrgCardsATO>();
		IntHolder total = new IntHolder();
		int resCode = CardServiceClient.__unpackGetOrgCards(node, cardsList, total);
		// The total is read from its holder only after the unpack returns; it is a separate value
		// and may differ from cardsList.size().
		process(resCode, cardsList, total.getValue());
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.OrgCardsATO> cardsList, int total);
}

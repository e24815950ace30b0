package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.a.a_2;
import com.belrebex.component.aace.f.d;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgCardsCallback implements a_2
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.OrgCardsATO> cardsList = new java.util.ArrayList<com.belrebex.protocol.homepage.OrgCardsATO>();
		d total = new d();
		int resCode = CardServiceClient.__unpackGetOrgCards(node, cardsList, total);
		// total is read only after the unpack call it is passed to; process runs on every resCode.
		process(resCode, cardsList, total.a());
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.OrgCardsATO> cardsList, int total);
}

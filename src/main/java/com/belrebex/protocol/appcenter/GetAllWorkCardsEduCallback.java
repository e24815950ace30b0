/*
 * Decodes a response node into a new list of WorkCard entries through
 * HomepageServiceClient.__unpackGetAllWorkCardsEdu, then passes the returned code and that same
 * list to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAllWorkCardsEduCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.WorkCard> workCards = new java.util.ArrayList<com.belrebex.protocol.homepage.WorkCard>();
		int resCode = HomepageServiceClient.__unpackGetAllWorkCardsEdu(node, workCards);
		process(resCode, workCards);
	}
	
	/**
	 * Reached whatever resCode the unpack returns, so implementations should check it before
	 * relying on the list.
	 */
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.WorkCard> workCards);
}

/*
 * Turns a response into a Work object using
 * HomepageServiceClient.__unpackGetOrgWorkcardsConfigEdu, then calls process with the result code
 * and that object.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgWorkcardsConfigEduCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.Work workCardsInfo = new com.belrebex.protocol.homepage.Work();
		int resCode = HomepageServiceClient.__unpackGetOrgWorkcardsConfigEdu(node, workCardsInfo);
		// process is called unconditionally after unpacking, so implementations must check resCode
		// before trusting the Work contents.
		process(resCode, workCardsInfo);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.Work workCardsInfo);
}

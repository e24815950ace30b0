/*
 * Turns a response into a single SceneEditATO using
 * CardCenterServiceClient.__unpackGetOrgSceneEditCardsV627 and passes the result code and scene on
 * to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgSceneEditCardsV627Callback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.SceneEditATO scene = new com.belrebex.protocol.homepage.SceneEditATO();
		int resCode = CardCenterServiceClient.__unpackGetOrgSceneEditCardsV627(node, scene);
		// Called whatever resCode the unpack returns, so the scene may still hold its freshly
		// constructed state.
		process(resCode, scene);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.SceneEditATO scene);
}

/*
 * Decodes a response into a new SceneEditATO through
 * CardCenterServiceClient.__unpackGetOrgSceneEditCardsV628 and hands the returned code and scene
 * to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgSceneEditCardsV628Callback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		com.belrebex.protocol.homepage.SceneEditATO scene = new com.belrebex.protocol.homepage.SceneEditATO();
		int resCode = CardCenterServiceClient.__unpackGetOrgSceneEditCardsV628(node, scene);
		// The scene object is allocated per response and forwarded unconditionally, so
		// implementations should check resCode first.
		process(resCode, scene);
	}
	
	protected abstract void process(int resCode, com.belrebex.protocol.homepage.SceneEditATO scene);
}

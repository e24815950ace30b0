/*
 * Unpacks a response through AppsExServiceClient.__unpackGetApps4CardCenter into a flat list of
 * ShortCutVo and a map from Long keys to ShortCutVo lists, then passes both with the code to
 * process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetApps4CardCenterCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> list1 = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>();
		// A TreeMap keeps its keys sorted, so iterating map2 in process visits the Long keys in
		// ascending numeric order.
		java.util.TreeMap<Long, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>> map2 = new java.util.TreeMap<Long, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>>();
		int resCode = AppsExServiceClient.__unpackGetApps4CardCenter(node, list1, map2);
		// Both containers are created per response, so nothing carries over between calls.
		process(resCode, list1, map2);
	}
	
	protected abstract void process(int resCode, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> list1, java.util.TreeMap<Long, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>> map2);
}

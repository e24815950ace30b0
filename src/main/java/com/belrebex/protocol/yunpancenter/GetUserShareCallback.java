/*
 * Creates empty YPUserShareToInfo and YPUserShareFromInfo lists and hands them with the reply to
 * YunpanCenterClient.__unpackGetUserShare. It then forwards the returned code and both lists to
 * process, share-to first and share-from second.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPUserShareFromInfo;
import com.belrebex.protocol.yunpanstruct.YPUserShareToInfo;

import java.util.ArrayList;

public abstract class GetUserShareCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<YPUserShareToInfo> resShareToList = new ArrayList<YPUserShareToInfo>();
		ArrayList<YPUserShareFromInfo> resShareFromList = new ArrayList<YPUserShareFromInfo>();

		int __result = YunpanCenterClient.__unpackGetUserShare(resp, resShareToList, resShareFromList);
		process(__result, resShareToList, resShareFromList);
	}

	protected abstract void process(int result, ArrayList<YPUserShareToInfo> resShareToList, ArrayList<YPUserShareFromInfo> resShareFromList);
}

/*
 * Creates four empty lists, for YPDirInfo, YPFileInfo, YPUserShareToInfo and YPUserShareFromInfo,
 * and passes them with the reply to YunpanCenterClient.__unpackGetData. It then forwards the
 * returned code and the same four lists to process in that order.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPDirInfo;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;
import com.belrebex.protocol.yunpanstruct.YPUserShareFromInfo;
import com.belrebex.protocol.yunpanstruct.YPUserShareToInfo;

import java.util.ArrayList;

public abstract class GetDataCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<YPDirInfo> dirInfo = new ArrayList<YPDirInfo>();
		ArrayList<YPFileInfo> fileInfo = new ArrayList<YPFileInfo>();
		ArrayList<YPUserShareToInfo> shareToList = new ArrayList<YPUserShareToInfo>();
		ArrayList<YPUserShareFromInfo> shareFromList = new ArrayList<YPUserShareFromInfo>();

		int __result = YunpanCenterClient.__unpackGetData(resp, dirInfo, fileInfo, shareToList, shareFromList);
		// The lists reach process whatever the code is, so a subclass should check result before
		// relying on their contents.
		process(__result, dirInfo, fileInfo, shareToList, shareFromList);
	}

	protected abstract void process(int result, ArrayList<YPDirInfo> dirInfo, ArrayList<YPFileInfo> fileInfo, ArrayList<YPUserShareToInfo> shareToList, ArrayList<YPUserShareFromInfo> shareFromList);
}

/*
 * Creates two empty lists, one of YPDirInfo and one of YPFileInfo, and passes them with the reply
 * to YunpanCenterClient.__unpackCollectDir. It then forwards the returned code and those same two
 * list objects to process, directory list first and file list second.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPDirInfo;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;

import java.util.ArrayList;

public abstract class CollectDirCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<YPDirInfo> collectDirInfo = new ArrayList<YPDirInfo>();
		ArrayList<YPFileInfo> collectFileInfo = new ArrayList<YPFileInfo>();

		int __result = YunpanCenterClient.__unpackCollectDir(resp, collectDirInfo, collectFileInfo);
		process(__result, collectDirInfo, collectFileInfo);
	}

	protected abstract void process(int result, ArrayList<YPDirInfo> collectDirInfo, ArrayList<YPFileInfo> collectFileInfo);
}

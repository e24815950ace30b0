/*
 * Creates empty YPDirInfo and YPFileInfo lists and hands them with the reply to
 * YunpanCenterClient.__unpackGetDirData. It then forwards the returned code and the same two
 * lists, directories first, to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPDirInfo;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;

import java.util.ArrayList;

public abstract class GetDirDataCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<YPDirInfo> dirInfo = new ArrayList<YPDirInfo>();
		ArrayList<YPFileInfo> fileInfo = new ArrayList<YPFileInfo>();

		int __result = YunpanCenterClient.__unpackGetDirData(resp, dirInfo, fileInfo);
		process(__result, dirInfo, fileInfo);
	}

	protected abstract void process(int result, ArrayList<YPDirInfo> dirInfo, ArrayList<YPFileInfo> fileInfo);
}

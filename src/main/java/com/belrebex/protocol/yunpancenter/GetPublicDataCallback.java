/*
 * Creates an empty YPFileInfo list and hands it with the reply to
 * YunpanCenterClient.__unpackGetPublicData. It then passes the returned code and that same list to
 * process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;

import java.util.ArrayList;

public abstract class GetPublicDataCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<YPFileInfo> fileInfo = new ArrayList<YPFileInfo>();

		int __result = YunpanCenterClient.__unpackGetPublicData(resp, fileInfo);
		process(__result, fileInfo);
	}

	protected abstract void process(int result, ArrayList<YPFileInfo> fileInfo);
}

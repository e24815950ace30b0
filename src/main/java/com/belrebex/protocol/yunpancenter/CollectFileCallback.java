/*
 * Hands a new YPFileInfo and the reply to YunpanCenterClient.__unpackCollectFile, then passes the
 * returned code and that same object to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;

public abstract class CollectFileCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		YPFileInfo fileInfo = new YPFileInfo();

		int __result = YunpanCenterClient.__unpackCollectFile(resp, fileInfo);
		process(__result, fileInfo);
	}

	protected abstract void process(int result, YPFileInfo fileInfo);
}

/*
 * Hands a new YPFileInfo and the reply to YunpanCenterClient.__unpackCollectOtherShare, then gives
 * process the returned code and that same object as collectFileInfo.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;

public abstract class CollectOtherShareCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		YPFileInfo collectFileInfo = new YPFileInfo();

		int __result = YunpanCenterClient.__unpackCollectOtherShare(resp, collectFileInfo);
		process(__result, collectFileInfo);
	}

	protected abstract void process(int result, YPFileInfo collectFileInfo);
}

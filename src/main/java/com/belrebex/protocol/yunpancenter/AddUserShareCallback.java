/*
 * Hands a new LongHolder and the reply to YunpanCenterClient.__unpackAddUserShare. It then gives
 * process the returned code and the storeFileId that the holder contains afterward.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddUserShareCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		LongHolder storeFileId = new LongHolder();

		int __result = YunpanCenterClient.__unpackAddUserShare(resp, storeFileId);
		process(__result, storeFileId.getValue());
	}

	protected abstract void process(int result, long storeFileId);
}

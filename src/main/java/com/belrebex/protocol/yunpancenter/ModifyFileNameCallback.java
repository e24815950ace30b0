/*
 * For a modifyFileName reply, the only value here is the code from
 * YunpanCenterClient.__unpackModifyFileName, which is passed directly to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyFileNameCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		int __result = YunpanCenterClient.__unpackModifyFileName(resp);
		process(__result);
	}

	protected abstract void process(int result);
}

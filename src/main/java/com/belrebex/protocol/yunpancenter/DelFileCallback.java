/*
 * For a delFile reply, the only value here is the code from YunpanCenterClient.__unpackDelFile,
 * which is passed straight to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelFileCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		int __result = YunpanCenterClient.__unpackDelFile(resp);
		process(__result);
	}

	protected abstract void process(int result);
}

/*
 * Hands a fresh StringHolder to YunpanCenterClient.__unpackMoveDir, then passes the returned code
 * and the holder's resulting newStoreName to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class MoveDirCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		StringHolder newStoreName = new StringHolder();

		int __result = YunpanCenterClient.__unpackMoveDir(resp, newStoreName);
		process(__result, newStoreName.getValue());
	}

	protected abstract void process(int result, String newStoreName);
}

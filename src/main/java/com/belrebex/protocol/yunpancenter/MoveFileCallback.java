/*
 * Hands a fresh StringHolder to YunpanCenterClient.__unpackMoveFile, then passes the returned code
 * and the holder's resulting newFileName to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class MoveFileCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		StringHolder newFileName = new StringHolder();

		int __result = YunpanCenterClient.__unpackMoveFile(resp, newFileName);
		process(__result, newFileName.getValue());
	}

	protected abstract void process(int result, String newFileName);
}

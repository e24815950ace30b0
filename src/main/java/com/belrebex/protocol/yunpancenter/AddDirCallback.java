/*
 * Turns an asynchronous addDir reply into typed arguments. It hands fresh LongHolder and
 * StringHolder objects to YunpanCenterClient.__unpackAddDir, then passes the returned code and
 * both holder values, storeId and storeName, to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddDirCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		LongHolder storeId = new LongHolder();
		StringHolder storeName = new StringHolder();

		int __result = YunpanCenterClient.__unpackAddDir(resp, storeId, storeName);
		process(__result, storeId.getValue(), storeName.getValue());
	}

	protected abstract void process(int result, long storeId, String storeName);
}

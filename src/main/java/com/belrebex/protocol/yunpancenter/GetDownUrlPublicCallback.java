/*
 * Hands a fresh StringHolder to YunpanCenterClient.__unpackGetDownUrlPublic, then passes the
 * returned code and the holder's resulting url string to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDownUrlPublicCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		StringHolder url = new StringHolder();

		int __result = YunpanCenterClient.__unpackGetDownUrlPublic(resp, url);
		process(__result, url.getValue());
	}

	protected abstract void process(int result, String url);
}

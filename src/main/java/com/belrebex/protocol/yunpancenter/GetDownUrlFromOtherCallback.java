/*
 * Gives YunpanCenterClient.__unpackGetDownUrlFromOther the reply, a new YPFileInfo and a
 * StringHolder. It then passes the returned code, that YPFileInfo object and the holder's url
 * string to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;

public abstract class GetDownUrlFromOtherCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		YPFileInfo fileinfo = new YPFileInfo();
		StringHolder url = new StringHolder();

		int __result = YunpanCenterClient.__unpackGetDownUrlFromOther(resp, fileinfo, url);
		process(__result, fileinfo, url.getValue());
	}

	protected abstract void process(int result, YPFileInfo fileinfo, String url);
}

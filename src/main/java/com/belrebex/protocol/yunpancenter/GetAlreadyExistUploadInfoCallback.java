/*
 * Hands a new YPUploadInfo and the reply to YunpanCenterClient.__unpackGetAlreadyExistUploadInfo.
 * It then passes the returned code and that same object to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPUploadInfo;

public abstract class GetAlreadyExistUploadInfoCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		YPUploadInfo uploadInfo = new YPUploadInfo();

		int __result = YunpanCenterClient.__unpackGetAlreadyExistUploadInfo(resp, uploadInfo);
		process(__result, uploadInfo);
	}

	protected abstract void process(int result, YPUploadInfo uploadInfo);
}

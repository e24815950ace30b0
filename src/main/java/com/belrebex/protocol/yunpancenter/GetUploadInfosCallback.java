/*
 * Creates an empty YPUploadInfo list and hands it with the reply to
 * YunpanCenterClient.__unpackGetUploadInfos. It then forwards the returned code and that same list
 * to process.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPUploadInfo;

import java.util.ArrayList;

public abstract class GetUploadInfosCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<YPUploadInfo> uploadInfos = new ArrayList<YPUploadInfo>();

		int __result = YunpanCenterClient.__unpackGetUploadInfos(resp, uploadInfos);
		process(__result, uploadInfos);
	}

	protected abstract void process(int result, ArrayList<YPUploadInfo> uploadInfos);
}

/*
 * Adapts an asynchronous downloadTopicAnnex reply: each response is decoded into a fresh string
 * holder and result record by the client's static unpack method, and the subclass's process
 * receives them with the return code.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DownloadTopicAnnexCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		StringHolder url_ = new StringHolder();
		ReportResult rst = new ReportResult();
		int retcode = ChartReportClient
				.__unpackDownloadTopicAnnex(response, url_, rst);
		process(retcode, url_.getValue(), rst);
	}

	protected abstract void process(int retcode, String url_, ReportResult rst);
}

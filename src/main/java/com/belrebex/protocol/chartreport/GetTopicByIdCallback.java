/*
 * Decodes each asynchronous getTopicById reply into a fresh TopicContent and ReportResult with the
 * client's unpack method, then hands both with the return code to process.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetTopicByIdCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		TopicContent content_ = new TopicContent();
		ReportResult rst = new ReportResult();
		int retcode = ChartReportClient.__unpackGetTopicById(response, content_,
				rst);
		process(retcode, content_, rst);
	}

	protected abstract void process(int retcode, TopicContent content_, ReportResult rst);
}

/*
 * Decodes each asynchronous getReportDetail reply into a fresh ReportDetailMap and ReportResult
 * with the client's unpack method, then passes both with the return code to process.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetReportDetailCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		ReportDetailMap detailMap_ = new ReportDetailMap();
		ReportResult rst = new ReportResult();
		int retcode = ChartReportClient.__unpackGetReportDetail(response, detailMap_,
				rst);
		process(retcode, detailMap_, rst);
	}

	protected abstract void process(int retcode, ReportDetailMap detailMap_, ReportResult rst);
}

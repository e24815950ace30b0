/*
 * Turns each asynchronous getReportDataList reply into a new ReportDataList and ReportResult,
 * decoded by the client's static unpack method, and passes them with the return code to process.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetReportDataListCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		ReportDataList dataList = new ReportDataList();
		ReportResult rst = new ReportResult();
		int retcode = ChartReportClient.__unpackGetReportDataList(response, dataList,
				rst);
		process(retcode, dataList, rst);
	}

	protected abstract void process(int retcode, ReportDataList dataList, ReportResult rst);
}

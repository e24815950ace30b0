/*
 * Collects each asynchronous getReportDept reply into a new empty department list and a new result
 * record through the client's unpack method. It then calls process with the return code, which
 * follows that method's rules.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetReportDeptCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		ArrayList<ReportDept> reportDeptList_ = new ArrayList<ReportDept>();
		ReportResult rst = new ReportResult();
		int retcode = ChartReportClient.__unpackGetReportDept(response, reportDeptList_,
				rst);
		process(retcode, reportDeptList_, rst);
	}

	protected abstract void process(int retcode, ArrayList<ReportDept> reportDeptList_, ReportResult rst);
}

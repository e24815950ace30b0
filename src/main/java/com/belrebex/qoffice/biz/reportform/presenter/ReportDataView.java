/*
 * Receives one page of report rows together with the total row count for the list screen.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.reportform.model.ReportDataListVo;

public interface ReportDataView extends LoadingView {
    void showReportData(ReportDataListVo reportDataListVo);
}

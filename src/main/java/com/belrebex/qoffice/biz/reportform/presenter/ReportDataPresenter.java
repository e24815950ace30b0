/*
 * Loads one page of report rows for a department, date and type and passes it to the attached
 * ReportDataView, or shows a message mapped by ErrorMapper.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.reportform.a.ReportRepository;
import com.belrebex.qoffice.biz.reportform.a.ReportRepositoryImpl;
import com.belrebex.qoffice.biz.reportform.model.ReportDataListVo;

public class ReportDataPresenter extends RequestPresenter<ReportDataView> {
    private ReportRepository repository = ReportRepositoryImpl.getInstance();

    /**
     * lastId is the paging cursor: FormListFragment passes 0 for the first page and then the id of
     * the last row it holds.
     */
    public void loadReportData(long deptId, long date, int typeId, long lastId) {
        subscribe(repository.getReportDataList(deptId, date, typeId, lastId), new ResultCallback<ReportDataListVo>() {
            @Override
            public void onSuccess(ReportDataListVo reportDataListVo) {
                getView().showReportData(reportDataListVo);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg));
            }
        });
    }
}

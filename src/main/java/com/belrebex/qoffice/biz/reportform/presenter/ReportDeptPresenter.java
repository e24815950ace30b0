/*
 * Loads the department list, each department with its report types, and passes it to the attached
 * ReportDeptView. Failures become an error message through ErrorMapper.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.reportform.a.ReportRepository;
import com.belrebex.qoffice.biz.reportform.a.ReportRepositoryImpl;
import com.belrebex.qoffice.biz.reportform.model.ReportDeptVo;

import java.util.List;

public class ReportDeptPresenter extends RequestPresenter<ReportDeptView> {
    private ReportRepository repository = ReportRepositoryImpl.getInstance();

    public void loadDepts() {
        // The argument 1 is fixed here, so every caller gets the same department query.
        subscribe(repository.getReportDepts(1), new ResultCallback<List<ReportDeptVo>>() {
            @Override
            public void onSuccess(List<ReportDeptVo> reportDeptVos) {
                getView().showDepts(reportDeptVos);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg));
            }
        });
    }
}

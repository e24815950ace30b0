/*
 * Loads topic data for a department, type and date from the repository and hands the list to the
 * attached TopicView. Any failure goes through ErrorMapper to showError.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.qoffice.biz.reportform.a.ReportRepository;
import com.belrebex.qoffice.biz.reportform.a.ReportRepositoryImpl;

import java.util.List;

public class TopicPresenter extends RequestPresenter<TopicView> {
    private ReportRepository repository = ReportRepositoryImpl.getInstance();

    /**
     * The parameter order here is deptId, typeId, date, unlike ReportDataPresenter's deptId, date,
     * typeId, so arguments need care when calls move between them.
     */
    public void loadTopics(long deptId, int typeId, long date) {
        subscribe(repository.getTopics(deptId, typeId, date), new ResultCallback<List<TopicData>>() {
            @Override
            public void onSuccess(List<TopicData> topicData) {
                getView().showTopics(topicData);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg));
            }
        });
    }
}

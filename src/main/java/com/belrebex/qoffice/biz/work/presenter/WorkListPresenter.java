/*
 * Loads work data items and shortcuts from the shared WorkSource as two independent requests and
 * hands each result unchanged to WorkDataView. A failure in either request shows the mapped error
 * description.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.data.WorkSource;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.WorkData;

import java.util.List;

public class WorkListPresenter extends RequestPresenter<WorkDataView> {

    private WorkSource workService = WorkLocalRemoteSource.getInstance();

    public void loadWorkList() {
        subscribe(workService.loadDataList(), new ResultCallback<List<WorkData>>() {
            @Override
            public void onSuccess(List<WorkData> workDatas) {
                getView().showWorkData(workDatas);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }

    /**
     * from is passed straight to the source, and this presenter does not interpret it.
     */
    public void loadShortcuts(int from) {
        subscribe(workService.loadShortcuts(from), new ResultCallback<List<Shortcut>>() {
            @Override
            public void onSuccess(List<Shortcut> shortcuts) {
                getView().showShortcuts(shortcuts);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }
}

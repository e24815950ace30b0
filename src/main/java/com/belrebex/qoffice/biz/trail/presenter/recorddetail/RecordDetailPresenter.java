/*
 * Fetches one trail record by id and type from the repository and passes each emitted record to
 * the view's showRecord. Errors are turned into a message by ErrorMapper and shown through
 * showError. The subscription is added to the presenter's disposables.
 */
package com.belrebex.qoffice.biz.trail.presenter.recorddetail;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.data.TrailRepo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;

import io.reactivex.observers.DisposableObserver;

public class RecordDetailPresenter extends BasePresenter<RecordDetailView> {

    private TrailRepo model;

    public RecordDetailPresenter() {
        model = TrailRecordRepository.getInstance();
    }

    public void loadRecord(long recordId, int recordType) {
        disposables.add(model.getRecords(recordId, recordType)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<TrailRecord>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error code is ignored; only the mapped message reaches the view.
                        ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
                    }

                    @Override
                    public void onNext(TrailRecord record) {
                        render(record);
                    }

                    // Only forwards the record; the activity stores it and draws it.
                    public void render(TrailRecord record) {
                        getView().showRecord(record);
                    }
                }));
    }

}

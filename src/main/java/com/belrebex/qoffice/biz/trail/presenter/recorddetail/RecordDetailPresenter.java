package com.belrebex.qoffice.biz.trail.presenter.recorddetail;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.data.TrailRepo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;

import io.reactivex.observers.DisposableObserver;

/**
 * Loads one record's detail and passes it to the view.
 */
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

                    // Errors are not forwarded to the view, so showError is not called from here.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TrailRecord record) {
                        render(record);
                    }

                    public void render(TrailRecord record) {
                        // Each emitted record is handed straight to the view.
                        getView().showRecord(record);
                    }
                }));
    }

}

/*
 * Fetches trail records from the shared repository instance and hands each non-null record to the
 * attached view through showRecord. The stream is switched by the io-to-main transformer, so the
 * view callback runs on the main thread. Its subscription goes into the inherited disposables
 * container, which lets the base presenter end it. Errors and completion are consumed without
 * reaching the view.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.data.TrailRepo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;

import io.reactivex.observers.DisposableObserver;

public class TrailRecordPresenter extends BasePresenter<TrailRecordView> {

    private TrailRepo model;

    public TrailRecordPresenter() {
        model = TrailRecordRepository.getInstance();
    }

    public void loadRecords() {
        disposables.add(
                model.getTrailRecords()
                        .compose(RxTransformers.ioToMainTransformer())
                        .subscribeWith(new DisposableObserver<TrailRecord>() {
                            @Override
                            public void onNext(TrailRecord trailRecord) {
                                // A null record is skipped, so the view is only ever given real
                                // records.
                                if (trailRecord != null) {
                                    getView().showRecord(trailRecord);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }
}

/*
 * Loads received trail records page by page for TrailReceivedView. lastTime acts as a cursor: it
 * starts at Long.MAX_VALUE and each response replaces it with recordVo.getLastTime(), so every
 * loadRecords call continues from where the previous response ended. Each request asks for
 * pageSize records, which is 51. Errors pass through ErrorMapper and only the mapped message
 * reaches the view.
 */
package com.belrebex.qoffice.biz.trail.presenter.myreceived;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.data.TrailRepo;
import com.belrebex.qoffice.biz.trail.model.TrailReceivedRecordVo;

import io.reactivex.observers.DisposableObserver;

public class TrailReceivedPresenter extends BasePresenter<TrailReceivedView> {

    private int pageSize;
    private long lastTime;
    private TrailRepo model;

    public TrailReceivedPresenter() {
        pageSize = 50 + 1;
        lastTime = Long.MAX_VALUE;
        this.model = TrailRecordRepository.getInstance();
    }

    public void loadRecords() {
        disposables.add(
                model.getReceivedRecords(lastTime, pageSize)
                        .compose(RxTransformers.ioToMainTransformer())
                        .subscribeWith(new DisposableObserver<TrailReceivedRecordVo>() {
                            @Override
                            public void onNext(TrailReceivedRecordVo recordVo) {
                                // The cursor is only updated here, so two calls made before the
                                // first reply both send the same lastTime.
                                lastTime = recordVo.getLastTime();
                                getView().showRecords(recordVo);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the message part of the mapped error reaches the view; the
                                // code is not used.
                                ErrorMapper.handleError(e, (code, message) -> {
                                    getView().showError(message);
                                });
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }
}

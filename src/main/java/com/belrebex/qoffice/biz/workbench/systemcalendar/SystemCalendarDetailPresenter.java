/*
 * Loads one calendar event for the detail screen and reports it to the view. loadEvent subscribes
 * to the repository query through an IO-to-main transformer and keeps the subscription in a
 * composite. Each result hides loading and goes to onEventLoaded, while an error hides loading and
 * shows a mapped message. release disposes the composite and drops the view, so it must be the
 * last call.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.workbench.dao.SystemCalendarRepository;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class SystemCalendarDetailPresenter {
    private SystemCalendarDetailView view;
    private CompositeDisposable disposables;

    public SystemCalendarDetailPresenter(SystemCalendarDetailView view) {
        this.view = view;
        // The disposables field is still null at this point, so this call obtains a new composite.
        disposables = DisposableUtils.getOrCreateComposite(disposables);
    }

    public void loadEvent(final long eventId) {
        disposables.add(SystemCalendarRepository.getInstance().queryEvent(eventId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<SystemCalendarVo>() {
                    @Override
                    public void onNext(SystemCalendarVo systemCalendarVo) {
                        showEvent(systemCalendarVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // Only the mapped message reaches the view; the error code is not used.
                        ErrorMapper.handleMeetSignError(e, (code, message) -> {
                            view.showError(message);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void showEvent(SystemCalendarVo calendarVo){
        view.hideLoading();
        view.onEventLoaded(calendarVo);
    }

    public void release() {
        DisposableUtils.disposeQuietly(disposables);
        // Disposal comes first so that no observer callback runs after the view reference is gone.
        view = null;
    }
}

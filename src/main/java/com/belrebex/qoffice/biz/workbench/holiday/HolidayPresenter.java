/*
 * Loads a holiday by id from HolidayService and passes the outcome to a HolidayView, hiding
 * loading on both success and error. Each subscription is added to one CompositeDisposable.
 * release disposes it before dropping the view, so a disposed subscription delivers no more
 * callbacks.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.HolidayService;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class HolidayPresenter {

    private HolidayView view;
    private HolidayService service;
    private CompositeDisposable disposable;

    public HolidayPresenter(HolidayView view) {
        this.view = view;
        this.service = ManagerRegistry.getInstance().getHolidayService();
        disposable = DisposableUtils.getOrCreateComposite(disposable);
    }

    public void loadHoliday(long holidayId) {
        // Every emitted holiday is passed to the view. Errors go through
        // ErrorMapper.handleMeetSignError, whose callback forwards only the message to showError.
        disposable.add(service.getHoliday(holidayId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<HolidayVo>() {
                    @Override
                    public void onNext(HolidayVo holiday) {
                        handleHoliday(holiday);
                    }

                    private void handleHoliday(HolidayVo holiday) {
                        view.hideLoading();
                        view.showHoliday(holiday);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleMeetSignError(e, (errorCode, errorMsg) -> view.showError(errorMsg));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void release() {
        // Disposing comes first, so pending callbacks are cut off before the view reference
        // becomes null.
        DisposableUtils.disposeQuietly((Disposable) disposable);
        view = null;
    }
}

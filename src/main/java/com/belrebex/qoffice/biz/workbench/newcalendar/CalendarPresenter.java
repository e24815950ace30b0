/*
 * Sends calendar changes from the calendar screen to the repository taken from ManagerRegistry and
 * reports the outcome to the attached CalendarView. addCalendar and deleteCalendar each hand a
 * repository completable to subscribeCompletable and map its result onto the view. Success calls
 * the matching view callback. Failure goes through ErrorMapper, whose callback hides the loading
 * indicator and shows the message.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

public class CalendarPresenter extends RequestPresenter<CalendarView> {
    private CalendarRepository repository;

    /**
     * The repository is fetched once here, so every request from this presenter uses the same
     * instance.
     */
    public CalendarPresenter() {
        repository = ManagerRegistry.getInstance().getCalendarRepository();
    }

    public void addCalendar(CalendarVo calendarVo) {
        subscribeCompletable(repository.insertCalendar(calendarVo), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                getView().onAddSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the message string from the mapper is shown; the integer code is ignored.
                ErrorMapper.handleMeetSignError(throwable, (integer, s) -> {
                    getView().hideLoading();
                    getView().showError(s);
                });

            }
        });
    }

    public void deleteCalendar(CalendarVo calendarVo) {
        subscribeCompletable(repository.updateCalendar(calendarVo), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleMeetSignError(throwable, (integer, s) -> {
                    getView().hideLoading();
                    getView().showError(s);
                });

            }
        });
    }
}

/*
 * Loading and the five change actions share one repository taken from the ManagerRegistry
 * singleton at construction. Loading subscribes to a typed CalendarVo result. The change actions
 * use subscribeCompletable, and each maps completion to its own view callback: onDataChanged,
 * onDeleted, onUpdated, onRefreshed or onCancelled. Error handlers hide the loading indicator
 * before reporting. Only the load reacts to a specific code, and only toggleCalendar forwards the
 * raw code to the view through onLoadFailed instead of showError.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

/**
 * Presenter for one calendar entry. Each action makes one repository call and reports the result
 * to the CalendarDetailView. Every failure goes through ErrorMapper, which hands back a code and a
 * message.
 */
public class CalendarDetailPresenter extends RequestPresenter<CalendarDetailView> {
    /**
     * Set once in the constructor and not reassigned in this class; every action below calls
     * through it.
     */
    private CalendarRepository calendarService;

    public CalendarDetailPresenter() {
        this.calendarService = ManagerRegistry.getInstance().getCalendarRepository();
    }

    public void loadCalendar(long remindId) {
        // Only this load goes through subscribe; the other actions use subscribeCompletable. On
        // success the view receives only onCalendarLoaded, with no hideLoading call here.
        subscribe(calendarService.findCalendar(remindId), new ResultCallback<CalendarVo>() {
            @Override
            public void onSuccess(CalendarVo response) {
                getView().onCalendarLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, message) -> {
                    // hideLoading runs first, so the indicator is cleared whichever branch
                    // follows.
                    getView().hideLoading();
                    // 1003: the calendar no longer exists
                    if (code == 1003) {
                        getView().showError("该日程已删除");
                        // onCloseDelayed follows the error text, so the message is shown before
                        // the view is asked to close; any other code leaves the screen open with
                        // the mapped message.
                        getView().onCloseDelayed();
                    } else {
                        getView().showError(message);
                    }
                });
            }
        });
    }

    public void saveCalendar(CalendarVo calendar) {
        // The entry goes to addCalendarRemind; a completable carries no payload, hence the Object
        // callback, and the view only learns that data changed.
        subscribeCompletable(calendarService.addCalendarRemind(calendar), new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object response) {
                getView().onDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, message) -> {
                    getView().hideLoading();
                    getView().showError(message);
                });
            }
        });
    }

    public void deleteCalendar(CalendarVo calendar) {
        // Only the entry's calendar id is sent, so calendar must be non-null with its id set.
        subscribeCompletable(calendarService.deleteCalendar(calendar.getCalendarId()), new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object response) {
                getView().onDeleted();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, message) -> {
                    getView().hideLoading();
                    getView().showError(message);
                });
            }
        });
    }

    public void updateCalendar(CalendarVo calendar) {
        // updateCalendar sends the whole entry through removeCalendarRemind and reports onUpdated
        // when it completes.
        subscribeCompletable(calendarService.removeCalendarRemind(calendar), new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object response) {
                getView().onUpdated();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, message) -> {
                    getView().hideLoading();
                    getView().showError(message);
                });
            }
        });
    }

    public void shareCalendar(CalendarVo calendar) {
        // shareCalendar delegates to the repository's syncCalendar and reports completion as
        // onRefreshed.
        subscribeCompletable(calendarService.syncCalendar(calendar), new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object response) {
                getView().onRefreshed();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, message) -> {
                    getView().hideLoading();
                    getView().showError(message);
                });
            }
        });
    }

    public void toggleCalendar(CalendarVo calendar) {
        // toggleCalendar delegates to the repository's shareCalendar and reports completion as
        // onCancelled.
        subscribeCompletable(calendarService.shareCalendar(calendar), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                getView().onCancelled();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, message) -> {
                    getView().hideLoading();
                    // The raw code is passed along with the message rather than shown as text
                    // here.
                    getView().onLoadFailed(code, message);
                });
            }
        });
    }
}

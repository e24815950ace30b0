package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

/**
 * The calendar event detail screen: told when the event has loaded or failed to, and when it was
 * changed, deleted, cancelled or refreshed.
 */
public interface CalendarDetailView extends LoadingView {

    void onCalendarLoaded(CalendarVo calendarVo);

    void onCloseDelayed();

    void onDataChanged();

    void onDeleted();

    void onUpdated();

    void onRefreshed();

    void onCancelled();

    void onLoadFailed(int code, String message);

    void showError(String message);
}

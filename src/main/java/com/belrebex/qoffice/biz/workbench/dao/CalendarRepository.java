/*
 * Contract for calendar persistence and sharing. Inserts, updates, deletes and the remind, sync
 * and share actions return Completable; lookup by id returns an Observable of CalendarVo.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface CalendarRepository {

    Completable insertCalendar(CalendarVo calendarVo);

    Completable updateCalendar(CalendarVo calendarVo);

    Completable deleteCalendar(long calendarId);

    Observable<CalendarVo> findCalendar(long calendarId);

    Completable addCalendarRemind(CalendarVo calendarVo);

    Completable removeCalendarRemind(CalendarVo calendarVo);

    Completable syncCalendar(CalendarVo calendarVo);

    Completable shareCalendar(CalendarVo calendarVo);
}

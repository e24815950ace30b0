package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * deleteCalendar and findCalendar take only the calendar id. Every other operation takes a whole
 * CalendarVo.
 */
public interface CalendarRepository {

    a_2 insertCalendar(CalendarVo calendarVo);

    a_2 updateCalendar(CalendarVo calendarVo);

    a_2 deleteCalendar(long calendarId);

    o<CalendarVo> findCalendar(long calendarId);

    a_2 addCalendarRemind(CalendarVo calendarVo);

    a_2 removeCalendarRemind(CalendarVo calendarVo);

    a_2 syncCalendar(CalendarVo calendarVo);

    a_2 shareCalendar(CalendarVo calendarVo);
}

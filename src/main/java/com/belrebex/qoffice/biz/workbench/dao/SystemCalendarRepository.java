/*
 * Reads the device calendar through the Android CalendarContract provider and turns its rows into
 * app models. queryEvent loads one event by id into a SystemCalendarVo. queryCalendarEvents checks
 * READ_CALENDAR, then queryInstances reads the instances in a range, normalises their times, and
 * splitByDay cuts each into one slice per calendar day that toWorkbenchDetail wraps as a
 * WorkbenchDetailVo. Both readers share one time rule: an end not after the start becomes 0, times
 * move from the event's zone to the local zone, and an end exactly at a day start is pulled back 1
 * ms. getInstance hands out a single lazily built instance.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;
import com.belrebex.uban.R;

import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class SystemCalendarRepository {

    private SystemCalendarRepository() {
    }

    private static SystemCalendarRepository instance;

    /**
     * Creates the sole instance on the first call; the private constructor keeps other classes
     * from making more.
     */
    public static SystemCalendarRepository getInstance() {
        if (instance == null) {
            synchronized (SystemCalendarRepository.class) {
                if (instance == null) {
                    instance = new SystemCalendarRepository();
                }
            }
        }
        return instance;
    }

    /*
     * 查询日程事件
     * event.title, event.description, event.eventLocation,
     * event.dtstart, event.dtend, event.allDay, event.eventTimezone
     */
    private static final String[] EVENT_PROJECTION = new String[]{
            Events.TITLE,
            Events.DESCRIPTION,
            Events.EVENT_LOCATION,
            Events.DTSTART,
            Events.DTEND,
            Events.ALL_DAY,
            Events.EVENT_TIMEZONE,
    };

    /**
     * Column order here fixes the cursor indices 0 to 7 read in queryInstances, just as
     * EVENT_PROJECTION fixes 0 to 6 in queryEvent; inserting or reordering a column shifts every
     * read.
     */
    private static final String[] INSTANCE_PROJECTION = new String[]{
            Instances.EVENT_ID,
            Instances.TITLE,
            Instances.DESCRIPTION,
            Instances.EVENT_LOCATION,
            Instances.BEGIN,
            Instances.END,
            Instances.ALL_DAY,
            Instances.EVENT_TIMEZONE,
    };

    /**
     * 通过eventId查询事件
     */
    public io.reactivex.Observable<SystemCalendarVo> queryEvent(final long eventId) {
        // No scheduler is applied here, so the provider query runs on whichever thread subscribes,
        // unlike queryCalendarEvents.
        return io.reactivex.Observable.create((ObservableOnSubscribe<SystemCalendarVo>) s -> {

            SystemCalendarVo calendarVo = new SystemCalendarVo();
            calendarVo.setEventId(eventId);

            String title;
            String description;
            String location;
            long startTime;
            long endTime;
            boolean allDay;
            String timeZone;

            Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
            Cursor cursor = AppContext.getInstance().getContentResolver().query(uri, EVENT_PROJECTION, null, null, null);
            // With several rows the last one wins; with none, the emitted SystemCalendarVo carries
            // only the eventId.
            while (cursor.moveToNext()) {
                title = cursor.getString(0);
                description = cursor.getString(1);
                location = cursor.getString(2);
                startTime = cursor.getLong(3);
                endTime = cursor.getLong(4);
                allDay = cursor.getInt(5) != 0;
                timeZone = cursor.getString(6);

                // An end at or before the start is treated as missing and set to 0, which also
                // keeps it out of the conversion below.
                if (startTime >= endTime) {
                    endTime = 0;
                }
                if (startTime != 0) {
                    startTime = DateUtils.convertTimeZone(startTime, TimeZone.getTimeZone(timeZone), DateUtils.getLocalTimeZone());
                }
                if (endTime != 0) {
                    endTime = DateUtils.convertTimeZone(endTime, TimeZone.getTimeZone(timeZone), DateUtils.getLocalTimeZone());
                    // An end lying exactly on the start of a day is moved back 1 ms, so an event
                    // from Mon 10:00 to Tue 00:00 ends at Mon 23:59:59.999 and stays on Monday.
                    if (DateUtils.getDayStart(endTime) == endTime) {
                        endTime -= 1;
                    }
                }
                calendarVo.setTitle(title);
                calendarVo.setDescription(description);
                calendarVo.setLocation(location);
                calendarVo.setStartTime(startTime);
                calendarVo.setEndTime(endTime);
                calendarVo.setAllDay(allDay);
            }

            cursor.close();

            // Exactly one SystemCalendarVo is emitted, even when the cursor had no rows.
            s.onNext(calendarVo);
            s.onComplete();
        });
    }

    /**
     * 查询日程列表
     */
    public io.reactivex.Observable<List<WorkbenchDetailVo>> queryCalendarEvents(final long start, final long end) {
        return io.reactivex.Observable.create((ObservableOnSubscribe<List<WorkbenchDetailVo>>) s -> {
            List<WorkbenchDetailVo> resultCalendarVos = null;
            // Without READ_CALENDAR no query is made and an empty list is emitted instead of an
            // error.
            boolean canReadCalendar = DensityUtils.hasPermission(Manifest.permission.READ_CALENDAR);
            if (canReadCalendar) {
                resultCalendarVos = queryInstances(start, end);
            }
            if (resultCalendarVos == null) {
                resultCalendarVos = new ArrayList<>();
            }
            s.onNext(resultCalendarVos);
            s.onComplete();
        }).compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * 查询日程实例
     */
    private List<WorkbenchDetailVo> queryInstances(long start, long end) {

        // 查询区间
        long queryStart = DateUtils.convertTimeZone(start, DateUtils.getLocalTimeZone(), TimeZone.getTimeZone("UTC"));
        // Both bounds go from the local zone to UTC for the provider, while the unconverted start
        // and end are later passed to splitByDay to clip each instance.
        long queryEnd = DateUtils.convertTimeZone(end, DateUtils.getLocalTimeZone(), TimeZone.getTimeZone("UTC"));

        long eventId;
        String title;
        String description;
        String location;
        long startTime;
        long endTime;
        long originalStartTime;
        long getOriginalEndTime;
        boolean allDay;
        String timeZone;

        List<WorkbenchDetailVo> resultCalendarVos = new ArrayList<>();
        SystemCalendarVo tempCalendarVo;

        ContentResolver contentResolver = AppContext.getInstance().getContentResolver();
        Uri.Builder builder = Instances.CONTENT_URI.buildUpon();
        // Instances.CONTENT_URI expects begin and then end appended as path segments, so the order
        // of these two calls matters.
        ContentUris.appendId(builder, queryStart);
        ContentUris.appendId(builder, queryEnd);
        Cursor cursor = contentResolver.query(builder.build(), INSTANCE_PROJECTION, null, null, null);

        while (cursor.moveToNext()) {
            eventId = cursor.getLong(0);
            title = cursor.getString(1);
            description = cursor.getString(2);
            location = cursor.getString(3);
            startTime = cursor.getLong(4);
            endTime = cursor.getLong(5);
            allDay = cursor.getInt(6) != 0;
            timeZone = cursor.getString(7);
            // The provider's raw begin and end are kept before the adjustments below and stored as
            // the original times.
            originalStartTime = startTime;
            getOriginalEndTime = endTime;

            // Same normalisation as in queryEvent: a missing end becomes 0, times are converted
            // between zones, and an end at midnight is pulled back 1 ms.
            if (startTime >= endTime) {
                endTime = 0;
            }
            if (startTime != 0) {
                startTime = DateUtils.convertTimeZone(startTime, TimeZone.getTimeZone(timeZone), DateUtils.getLocalTimeZone());
            }
            if (endTime != 0) {
                endTime = DateUtils.convertTimeZone(endTime, TimeZone.getTimeZone(timeZone), DateUtils.getLocalTimeZone());
                if (DateUtils.getDayStart(endTime) == endTime) {
                    endTime -= 1;
                }
            }

            tempCalendarVo = new SystemCalendarVo();
            tempCalendarVo.setEventId(eventId);
            tempCalendarVo.setTitle(title);
            tempCalendarVo.setDescription(description);
            tempCalendarVo.setLocation(location);
            tempCalendarVo.setStartTime(startTime);
            tempCalendarVo.setEndTime(endTime);
            tempCalendarVo.setOriginalStartTime(originalStartTime);
            tempCalendarVo.setOriginalEndTime(getOriginalEndTime);
            tempCalendarVo.setAllDay(allDay);

            // One instance can yield several entries, one per day it spans inside start..end, or
            // none if it lies outside.
            List<WorkbenchDetailVo> tempCalendarVos = splitByDay(tempCalendarVo, start, end);
            resultCalendarVos.addAll(tempCalendarVos);
        }

        cursor.close();

        return resultCalendarVos;
    }

    /**
     * 按天切分日程显示
     */
    private List<WorkbenchDetailVo> splitByDay(SystemCalendarVo calendarVo, long start, long end) {
        List<WorkbenchDetailVo> splitCalendarVos = new ArrayList<>();
        long startTime;
        long endTime;
        long offsetTime;

        // An event without an end gets a single entry with endTime 0, and only when its start lies
        // in start..end inclusive.
        if (calendarVo.getEndTime() == 0) {
            if (start <= calendarVo.getStartTime() && calendarVo.getStartTime() <= end) {
                startTime = calendarVo.getStartTime();
                endTime = 0;
                splitCalendarVos.add(toWorkbenchDetail(calendarVo, startTime, endTime));
            }
        } else {
            // Returns nothing for an inverted range, an inverted event, or an event ending before
            // the range starts.
            if (start > end || calendarVo.getStartTime() > calendarVo.getEndTime() || start > calendarVo.getEndTime()) {
                return splitCalendarVos;
            }
            if (end < calendarVo.getStartTime()) {
                return splitCalendarVos;
            }
            // The event is clipped to the range. For example, a range of Mon 00:00 to Wed 23:59
            // and an event of Mon 20:00 to Thu 09:00 give startTime Mon 20:00 and endTime Wed
            // 23:59.
            startTime = calendarVo.getStartTime() >= start ? calendarVo.getStartTime() : start;
            endTime = calendarVo.getEndTime() <= end ? calendarVo.getEndTime() : end;
            if (DateUtils.isSameDay(startTime, endTime)) {
                splitCalendarVos.add(toWorkbenchDetail(calendarVo, startTime, endTime));
            } else {
                // The first slice runs from startTime to the end of its day; for the clipped
                // example this is Mon 20:00 to the end of Monday.
                splitCalendarVos.add(toWorkbenchDetail(calendarVo, startTime, DateUtils.getDayEnd(startTime)));
                // Steps one calendar day at a time (to about midday of the next day, so days of 23
                // or 25 hours are not skipped) until it reaches endTime's day; offsetTime leaves
                // the loop on that day and is used below.
                for (offsetTime = DateUtils.getDayStart(startTime) + 36 * 60 * 60 * 1000; !DateUtils.isSameDay(offsetTime, endTime); offsetTime = DateUtils.getDayStart(offsetTime) + 36 * 60 * 60 * 1000) {
                    // Each whole day in between gets a slice from its start to its end. In the
                    // example the loop starts at Tue 12:00, adds Tuesday, moves to Wed 12:00 and
                    // stops because that is endTime's day.
                    splitCalendarVos.add(toWorkbenchDetail(calendarVo, DateUtils.getDayStart(offsetTime), DateUtils.getDayEnd(offsetTime)));
                }
                // The last slice runs from the start of endTime's day to endTime, here Wed 00:00
                // to Wed 23:59. When the two days are adjacent, the loop adds nothing and only
                // this slice follows the first.
                splitCalendarVos.add(toWorkbenchDetail(calendarVo, DateUtils.getDayStart(offsetTime), endTime));
            }
        }

        return splitCalendarVos;
    }

    /**
     * 将SystemCalendarVo转为WorkbenchDetail
     */
    private WorkbenchDetailVo toWorkbenchDetail(SystemCalendarVo calendarVo, long startTime, long endTime) {
        // Each slice keeps the event's id as bid, along with its title and allDay flag, but gets
        // its own clipped start and end.
        WorkbenchDetailVo workbenchDetailVo = new WorkbenchDetailVo();
        workbenchDetailVo.setBid(calendarVo.getEventId());
        workbenchDetailVo.setStartTime(startTime);
        workbenchDetailVo.setEndTime(endTime);
        workbenchDetailVo.setTitle(calendarVo.getTitle());
        workbenchDetailVo.setAllDay(calendarVo.getAllDay());

        // The sender is a CreateUser marked as a reminder, named by the remind_system_calendar
        // string, with an empty uid, and stored as JSON in fromUser.
        CreateUser createUser = new CreateUser();
        createUser.setIsRemind(true);
        createUser.setName(AppContext.getInstance().getString(R.string.remind_system_calendar));
        createUser.setUid("");
        workbenchDetailVo.setFromUser(DensityUtils.toJson(createUser));
        // workbench type of system calendar entries
        workbenchDetailVo.setWorkbenchType(999);
        // Extra holds the full SystemCalendarVo as JSON, so the unclipped times and the provider's
        // original begin and end stay available for each slice.
        workbenchDetailVo.setExtra(DensityUtils.toJson(calendarVo));

        return workbenchDetailVo;
    }
}

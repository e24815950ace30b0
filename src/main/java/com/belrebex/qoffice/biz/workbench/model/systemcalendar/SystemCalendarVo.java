/*
 * Holds one phone calendar event as a flat Serializable bean, read and written only through paired
 * getters and setters that check nothing. No setter ties startTime to endTime, or the per-day pair
 * to the original pair, so whoever fills the object keeps start before end and each day's piece
 * inside the whole event. Because it is Serializable, every field takes part when the object is
 * written with Java serialization.
 */
package com.belrebex.qoffice.biz.workbench.model.systemcalendar;

import java.io.Serializable;

/**
 * An event of the phone's calendar (CalendarContract), in local time; originalStartTime/EndTime keep the whole event when it is split by day.
 */
public class SystemCalendarVo implements Serializable {

    private long eventId;
    private String title;
    private String description;
    private String location;
    private long startTime;
    private long endTime;
    private boolean allDay;
    /**
     * Example: an event from 22:00 to 02:00 split by day gives two objects, 22:00–24:00 and
     * 00:00–02:00, and both keep 22:00 and 02:00 in this pair.
     */
    private long originalStartTime;
    private long originalEndTime;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The boolean getter uses the get prefix, so callers and bean tools find it as getAllDay, not
     * isAllDay.
     */
    public boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public long getOriginalStartTime() {
        return originalStartTime;
    }

    public void setOriginalStartTime(long originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public long getOriginalEndTime() {
        return originalEndTime;
    }

    public void setOriginalEndTime(long originalEndTime) {
        this.originalEndTime = originalEndTime;
    }
}

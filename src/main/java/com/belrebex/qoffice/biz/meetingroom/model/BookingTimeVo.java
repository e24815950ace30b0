package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

/**
 * One booked span of a room (protocol BookingTime), drawn on the room list's time table.
 */
public class BookingTimeVo implements Serializable {
    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

/*
 * Holds one holiday row as four plain values with getters and setters and no logic; nothing is
 * checked or derived, so any id, time or text, including null strings, is stored exactly as given.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "HOLIDAY_ENTITY".
 */
public class HolidayEntity {

    private long holidayId;
    private String holidayName;
    /**
     * A primitive long, so an unset time reads back as 0 rather than null; this class does not fix
     * its unit.
     */
    private long holidayTime;
    private String holidayDesc;

    public HolidayEntity() {
    }

    public HolidayEntity(long holidayId, String holidayName, long holidayTime, String holidayDesc) {
        this.holidayId = holidayId;
        this.holidayName = holidayName;
        this.holidayTime = holidayTime;
        this.holidayDesc = holidayDesc;
    }

    public long getHolidayId() {
        return holidayId;
    }

    public void setHolidayId(long holidayId) {
        this.holidayId = holidayId;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public long getHolidayTime() {
        return holidayTime;
    }

    public void setHolidayTime(long holidayTime) {
        this.holidayTime = holidayTime;
    }

    public String getHolidayDesc() {
        return holidayDesc;
    }

    public void setHolidayDesc(String holidayDesc) {
        this.holidayDesc = holidayDesc;
    }

}

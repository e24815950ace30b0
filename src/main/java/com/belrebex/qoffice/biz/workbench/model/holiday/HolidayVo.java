/*
 * Carries one holiday between the holiday service and its database row as plain fields with
 * getters and setters and no logic of its own. It is Serializable, so it can be passed whole
 * wherever Java serialization is used.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday;

import java.io.Serializable;

/**
 * A public holiday: its id, name, day (millis) and description, as the holiday service and HolidayEntity hold it.
 */
public class HolidayVo implements Serializable {

    /**
     * Identifies the holiday; nothing here checks it for uniqueness.
     */
    private long holidayId;
    private String holidayName;
    private long holidayTime;
    private String holidayDesc;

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

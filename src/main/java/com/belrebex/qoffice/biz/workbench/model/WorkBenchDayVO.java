/*
 * Describes one row of a workbench day list: the int type selects one of six row kinds, a time
 * stamp is set by two of the constructors, and the third constructor is the only one that attaches
 * a details list, fixing the type to TYPE_CONTENT.
 */
package com.belrebex.qoffice.biz.workbench.model;

import java.util.List;

public class WorkBenchDayVO {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_HEADER_SEE_HISTORY = 2;
    public static final int TYPE_FOOTER_SHOW_HALF_YEAR = 3;
    public static final int TYPE_FOOTER_SEE_PREVIOUS_MONTH = 4;
    public static final int TYPE_MONTH_NO_DATA = 5;

    private int type;

    private long time;

    private List<WorkbenchDetailVo> details;


    /**
     * Leaves time at 0 and details null.
     */
    public WorkBenchDayVO(int type) {
        this.type = type;
    }

    public WorkBenchDayVO(int type, long time) {
        this.type = type;
        this.time = time;
    }

    /**
     * Always produces a content row, whatever the details list holds, including an empty or null
     * list.
     */
    public WorkBenchDayVO(long time, List<WorkbenchDetailVo> details) {
        this.type = TYPE_CONTENT;
        this.time = time;
        this.details = details;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<WorkbenchDetailVo> getDetails() {
        return details;
    }

    public void setDetails(List<WorkbenchDetailVo> details) {
        this.details = details;
    }
}

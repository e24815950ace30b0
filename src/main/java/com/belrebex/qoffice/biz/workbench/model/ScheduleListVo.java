package com.belrebex.qoffice.biz.workbench.model;

/**
 * A row of the notice list. type 1: a date label (data is a Pair of label and day millis);
 * type 2: an agenda item (data is a WorkbenchDetailVo); other types carry a month (data is its
 * millis as a Long).
 */
public class ScheduleListVo<T> {

    private int type;

    private T data;

    public ScheduleListVo() {
    }

    public ScheduleListVo(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Reports a changed data id either without a value, asking for a network request, or with a known
 * number and no request.
 */
package com.belrebex.core.eventbus;

public class EventWorkDataChanged {
    private int dataId;
    private int number;
    private boolean isRequestNet;

    /**
     * Marks isRequestNet true and leaves number at 0, because no value is known yet.
     */
    public EventWorkDataChanged(int dataId) {
        this.dataId = dataId;
        isRequestNet = true;
    }

    /**
     * Marks isRequestNet false because the number is given; for example (7, 3) gives dataId 7,
     * number 3, no request.
     */
    public EventWorkDataChanged(int dataId, int number) {
        this.dataId = dataId;
        this.number = number;
        isRequestNet = false;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isRequestNet() {
        return isRequestNet;
    }

    public void setRequestNet(boolean requestNet) {
        isRequestNet = requestNet;
    }
}

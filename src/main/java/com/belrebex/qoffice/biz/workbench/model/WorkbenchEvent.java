/*
 * Bundles three parallel arrays of counters and unread flags with a festival label; the arrays are
 * stored by reference, so changes the caller makes afterwards show through the getters.
 */
package com.belrebex.qoffice.biz.workbench.model;

public class WorkbenchEvent {

    private int[] totalCount;

    private int[] noRejectCount;

    private boolean[] hasUnread;

    /**
     * Starts empty rather than null, so the constructors that omit a festival still give
     * getFestival a usable string.
     */
    private String festival = "";

    /**
     * Leaves all three arrays null until their setters are called.
     */
    public WorkbenchEvent() {
        super();
    }

    public WorkbenchEvent(int[] totalCount, int[] noRejectCount, boolean[] hasUnread) {
        super();
        this.totalCount = totalCount;
        this.noRejectCount = noRejectCount;
        this.hasUnread = hasUnread;
    }

    /**
     * Same as the three-array constructor, but replaces the empty default festival with the given
     * one, which may be null.
     */
    public WorkbenchEvent(int[] totalCount, int[] noRejectCount, boolean[] hasUnread, String festival) {
        super();
        this.totalCount = totalCount;
        this.noRejectCount = noRejectCount;
        this.hasUnread = hasUnread;
        this.festival = festival;
    }

    public int[] getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int[] totalCount) {
        this.totalCount = totalCount;
    }

    public int[] getNoRejectCount() {
        return noRejectCount;
    }

    public void setNoRejectCount(int[] noRejectCount) {
        this.noRejectCount = noRejectCount;
    }

    public boolean[] getHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(boolean[] hasUnread) {
        this.hasUnread = hasUnread;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

}
